/*
 * Stand-in for Unity's player activity, where the engine would run; here a plain Activity.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
