/*
 * Stand-in for U8SDK: the share plugin.
 */
package com.u8.sdk;

public interface IShare extends IPlugin {

    void share(String data);

    String getSubChannelId();
}
