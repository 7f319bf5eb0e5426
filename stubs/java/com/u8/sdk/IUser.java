/*
 * Stand-in for U8SDK: the user plugin.
 */
package com.u8.sdk;

public interface IUser extends IPlugin {

    void login();

    void loginCustom(String params);

    void logout();

    void showAccountCenter();

    void submitExtraData(UserExtraData data);

    void exit();
}
