/*
 * Stand-in for QuickSDK's application: it keeps the application for the SDK's settings.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {

    static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
