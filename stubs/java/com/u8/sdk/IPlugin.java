/*
 * Stand-in for U8SDK: what every plugin answers.
 */
package com.u8.sdk;

public interface IPlugin {

    void setupWithParams(String params);

    boolean isPluginInited();

    boolean isSupportMethod(String methodName);
}
