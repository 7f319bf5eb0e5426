/*
 * Stand-in for U8SDK: the activity's events that U8SDK hands to the plugins.
 */
package com.u8.sdk;

import android.content.Intent;

public interface IActivityCallback {

    void onCreate();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent newIntent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
