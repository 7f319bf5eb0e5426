/*
 * Stand-in for U8SDK's device helper.
 */
package com.u8.sdk.utils;

import android.content.Context;
import android.provider.Settings;

public class GUtils {

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
