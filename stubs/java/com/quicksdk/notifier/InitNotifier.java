/*
 * Stand-in for QuickSDK's InitNotifier: what the channel SDK reports to the game.
 */
package com.quicksdk.notifier;

public interface InitNotifier {

    void onSuccess();

    void onFailed(String msg, String trace);
}
