/*
 * Payment plugin that sends each pay request to the QuickChSDK singleton and reports every method
 * as supported and itself as initialized.
 */
package com.u8.sdk;

import android.app.Activity;

public class QuickChPay implements IPay {

	public QuickChPay(Activity context) {
	}

	@Override
	public void pay(PayParams data) {
		QuickChSDK.getInstance().pay(data);
	}

	@Override
	public void setupWithParams(String params) {
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public boolean isPluginInited() {
		return true;
	}
}
