/*
 * Stand-in for QuickSDK's LoginNotifier: what the channel SDK reports to the game.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onFailed(String msg, String trace);

    void onCancel();
}
