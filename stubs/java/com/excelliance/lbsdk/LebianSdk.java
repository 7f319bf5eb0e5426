/*
 * Stand-in for the LeBian small-package SDK, which AvatarSDK looks up by name. This app ships
 * whole, so the download proportion that it keeps is 100: not a small package, the download
 * finished. openDownload broadcasts that proportion as the SDK's progress bar would.
 */
package com.excelliance.lbsdk;

import android.content.Context;
import android.content.Intent;

public class LebianSdk {

    private static final int PROPORTION = 100;

    public boolean isSmallPkg(Context context) {
        return PROPORTION < 100;
    }

    public boolean isDownloadFinished(Context context) {
        return PROPORTION >= 100;
    }

    public void openDownload(Context context) {
        Intent intent = new Intent("com.excelliance.open.action.downloadProportionInfo");
        intent.putExtra("proportion", PROPORTION);
        context.sendBroadcast(intent);
    }

    public void closeDownload(Context context) {
    }
}
