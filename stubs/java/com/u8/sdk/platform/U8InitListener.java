/*
 * Stand-in for U8SDK: the game's listener for the SDK's results.
 */
package com.u8.sdk.platform;

import com.u8.sdk.verify.UToken;

public interface U8InitListener {

    void onInitResult(int resultCode, String message);

    void onLoginResult(int resultCode, UToken token);

    void onLogout();

    void onPayResult(int resultCode, String message);

    void onPluginResult(int resultCode, String msg);

    void onSwitchAccount(UToken token);
}
