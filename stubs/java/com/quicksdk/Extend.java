/*
 * Stand-in for QuickSDK's Extend: the channel type that the SDK is packaged with, read from the
 * application's meta-data QuickChannelType (0 when it is not set).
 */
package com.quicksdk;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Extend {

    private static Extend instance;

    private Extend() {
    }

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public int getChannelType() {
        Application app = QuickSdkApplication.application;
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? 0 : metaData.getInt("QuickChannelType");
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
