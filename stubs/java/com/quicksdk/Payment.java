/*
 * Stand-in for QuickSDK's Payment, a billing service: it takes no payment. It logs the order and
 * the role that it got (tag QuickSDK) and reports the order unpaid.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    private static Payment instance;

    private Payment() {
    }

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, final OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i("QuickSDK", "pay order " + orderInfo + " role " + roleInfo);
        QuickSDK.getInstance().report(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
            }
        });
    }
}
