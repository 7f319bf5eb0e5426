/*
 * Stand-in for QuickSDK's SwitchAccountNotifier: what the channel SDK reports to the game.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {

    void onSuccess(UserInfo userInfo);

    void onFailed(String msg, String trace);

    void onCancel();
}
