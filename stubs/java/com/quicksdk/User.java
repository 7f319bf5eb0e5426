/*
 * Stand-in for QuickSDK's User, a sign-in service: login signs in at once, with a user id that
 * it keeps for the install and a fresh token each time; the role data is logged (tag QuickSDK).
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static User instance;

    private User() {
    }

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("quicksdk", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uid", uid).apply();
        }
        final UserInfo userInfo = new UserInfo(uid, "player_" + uid.substring(0, 8), UUID.randomUUID().toString());
        QuickSDK.getInstance().report(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
            }
        });
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().report(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().logoutNotifier.onSuccess();
            }
        });
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.i("QuickSDK", "setGameRoleInfo isCreate=" + isCreate + " " + roleInfo);
    }
}
