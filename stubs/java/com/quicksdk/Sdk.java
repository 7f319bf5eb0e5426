/*
 * Stand-in for QuickSDK's Sdk: init checks that the product code and key are given; the
 * activity's events are taken and need nothing here; exit reports success.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class Sdk {

    private static Sdk instance;

    private Sdk() {
    }

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    public void init(Activity activity, final String productCode, final String productKey) {
        QuickSDK.getInstance().report(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
                    QuickSDK.getInstance().initNotifier.onFailed("no product code or key", "");
                } else {
                    QuickSDK.getInstance().initNotifier.onSuccess();
                }
            }
        });
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().report(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().exitNotifier.onSuccess();
            }
        });
    }
}
