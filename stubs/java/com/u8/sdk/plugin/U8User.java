/*
 * Stand-in for U8SDK: the user calls, carried to the user plugin that the config names.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IUser;
import com.u8.sdk.U8SDK;
import com.u8.sdk.U8UserAdapter;
import com.u8.sdk.UserExtraData;

public class U8User {

    private static U8User instance;

    private U8User() {
    }

    public static U8User getInstance() {
        if (instance == null) {
            instance = new U8User();
        }
        return instance;
    }

    /** With no user plugin in the config, a plugin that supports nothing stands in. */
    private IUser plugin() {
        Object plugin = U8SDK.getInstance().getPlugin("user");
        return plugin == null ? new U8UserAdapter() : (IUser) plugin;
    }

    public boolean isSupport(String method) {
        return plugin().isSupportMethod(method);
    }

    public void login() {
        plugin().login();
    }

    public void login(String customData) {
        plugin().loginCustom(customData);
    }

    public void logout() {
        plugin().logout();
    }

    public void showAccountCenter() {
        plugin().showAccountCenter();
    }

    public void submitExtraData(UserExtraData extraData) {
        plugin().submitExtraData(extraData);
    }

    public void exit() {
        plugin().exit();
    }
}
