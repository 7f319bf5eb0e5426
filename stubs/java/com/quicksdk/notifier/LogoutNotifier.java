/*
 * Stand-in for QuickSDK's LogoutNotifier: what the channel SDK reports to the game.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String msg, String trace);
}
