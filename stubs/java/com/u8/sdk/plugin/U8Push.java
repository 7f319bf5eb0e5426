/*
 * Stand-in for U8SDK's push: the push service behind it is not in this app, so each call is only
 * logged with its arguments (tag U8Push).
 */
package com.u8.sdk.plugin;

import android.util.Log;

public class U8Push {

    private static final String TAG = "U8Push";

    private static U8Push instance;

    private U8Push() {
    }

    public static U8Push getInstance() {
        if (instance == null) {
            instance = new U8Push();
        }
        return instance;
    }

    public void addAlias(String alias) {
        Log.i(TAG, "addAlias " + alias);
    }

    public void removeAlias(String alias) {
        Log.i(TAG, "removeAlias " + alias);
    }

    public void addTags(String tags) {
        Log.i(TAG, "addTags " + tags);
    }

    public void removeTags(String tags) {
        Log.i(TAG, "removeTags " + tags);
    }

    public void startPush() {
        Log.i(TAG, "startPush");
    }

    public void stopPush() {
        Log.i(TAG, "stopPush");
    }
}
