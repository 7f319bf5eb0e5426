/*
 * Stand-in for the GCloudVoice engine: the game's voice chat is not in this app; init takes the
 * call.
 */
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;

public class GCloudVoiceEngine {

    private static GCloudVoiceEngine instance;

    private GCloudVoiceEngine() {
    }

    public static GCloudVoiceEngine getInstance() {
        if (instance == null) {
            instance = new GCloudVoiceEngine();
        }
        return instance;
    }

    public void init(Context context, Activity activity) {
    }
}
