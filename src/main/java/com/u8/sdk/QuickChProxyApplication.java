/*
 * Application subclass that lets the QuickSDK base class handle create, attach and configuration
 * events first, then forwards each to U8SDK; termination goes to U8SDK without a superclass call.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.quicksdk.QuickSdkApplication;

public class QuickChProxyApplication extends QuickSdkApplication{
    @Override
    public void onCreate() {
		super.onCreate();
        U8SDK.getInstance().onAppCreate(this);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		U8SDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onTerminate() {
		U8SDK.getInstance().onTerminate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}
}
