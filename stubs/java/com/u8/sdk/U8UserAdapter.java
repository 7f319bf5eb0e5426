/*
 * Stand-in for U8SDK: a user plugin that supports nothing, for a channel to override.
 */
package com.u8.sdk;

public class U8UserAdapter implements IUser {

    @Override
    public void setupWithParams(String params) {
    }

    @Override
    public boolean isPluginInited() {
        return true;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String params) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void showAccountCenter() {
    }

    @Override
    public void submitExtraData(UserExtraData data) {
    }

    @Override
    public void exit() {
    }
}
