/*
 * Stand-in for the U8 account server, the sign-in service that verifies a channel login. It is
 * not rebuilt: this plain stand-in gives each channel uid a U8 account in memory and turns the
 * channel's login JSON (uid, token, username, childChannel, ext) into a UToken.
 */
package com.u8.sdk.verify;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountServer {

    private static final Map<String, Integer> accounts = new HashMap<String, Integer>();

    public static UToken verify(String loginResult) {
        try {
            JSONObject json = new JSONObject(loginResult);
            String uid = json.optString("uid");
            String token = json.optString("token");
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
                return new UToken("channel login without " + (TextUtils.isEmpty(uid) ? "uid" : "token"));
            }
            Integer userID = accounts.get(uid);
            if (userID == null) {
                userID = accounts.size() + 1;
                accounts.put(uid, userID);
            }
            return new UToken(userID, uid, "u8_" + userID, json.optString("username"), token, loginResult);
        } catch (JSONException e) {
            return new UToken("channel login is not JSON: " + e.getMessage());
        }
    }
}
