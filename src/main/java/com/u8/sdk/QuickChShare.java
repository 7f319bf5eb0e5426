/*
 * Share plugin with no setup or share behavior. It reports itself initialized, claims support for
 * every method, and takes its sub-channel id from QuickChSDK.
 */
package com.u8.sdk;

public class QuickChShare implements IShare {

    @Override
    public void setupWithParams(String params) {

    }


    @Override
    public boolean isPluginInited() {
        return true;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void share(String data) {

    }

    @Override
    public String getSubChannelId() {

        return QuickChSDK.getInstance().getSubChannelId();
    }
}
