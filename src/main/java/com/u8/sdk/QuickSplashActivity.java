/*
 * Splash screen shown by the QuickSDK base activity on a red background. When the splash stops, it
 * loads the game activity class by name, starts it and finishes itself; if the class cannot be
 * loaded, the error is only printed and the splash stays open.
 */
package com.u8.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class QuickSplashActivity extends QuickSdkSplashActivity {
    /**
     * 设置启动页背景颜色
     */
    @Override
    public int getBackgroundColor() {
        return Color.RED;
    }

    /**
     * splash页播放结束后主动调用
     * 游戏可在此方法中进入主页面
     */

    @Override
    public void onSplashStop() {
        try {
            Class<?> clazz = Class.forName("com.cy.xngame.XNGameNativeActivity");
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
