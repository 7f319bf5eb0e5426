/*
 * User plugin whose constructor starts QuickChSDK initialization with the U8SDK context. After
 * that, login, custom login, exit, role data submission and logout are each passed to the
 * QuickChSDK singleton.
 */
package com.u8.sdk;

import com.u8.sdk.utils.Arrays;

public class QuickChUser extends U8UserAdapter {
    /**
     * isSupportMethod checks a requested name against this list, so a name must appear here for
     * callers to treat it as supported.
     */
    private String[] supportedMethods = { "login", "loginCustom", "submitExtraData", "logout", "exit"};

    public QuickChUser() {
        QuickChSDK.getInstance().initSDK(U8SDK.getInstance().getContext());
    }

    @Override
    public void login() {
        QuickChSDK.getInstance().login();
    }

    @Override
    public void loginCustom(String params) {
        QuickChSDK.getInstance().loginCustom(params);
    }

    @Override
    public void exit() {
        QuickChSDK.getInstance().exitSDK();
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        QuickChSDK.getInstance().submitExtraData(data);
    }

    @Override
    public void logout() {
        QuickChSDK.getInstance().logout();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

}
