/*
 * Stand-in for QuickSDK's ExitNotifier: what the channel SDK reports to the game.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String msg, String trace);
}
