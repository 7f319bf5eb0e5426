/*
 * Stand-in for U8SDK: the pay plugin.
 */
package com.u8.sdk;

public interface IPay extends IPlugin {

    void pay(PayParams data);
}
