/*
 * Stand-in for U8SDK's analytics: the analytics service behind it is not in this app, so each
 * call is only logged with its arguments (tag U8Analytics).
 */
package com.u8.sdk.plugin;

import android.util.Log;

import java.util.Arrays;

public class U8Analytics {

    private static U8Analytics instance;

    private U8Analytics() {
    }

    public static U8Analytics getInstance() {
        if (instance == null) {
            instance = new U8Analytics();
        }
        return instance;
    }

    private void log(String call, Object... args) {
        Log.i("U8Analytics", call + " " + Arrays.toString(args));
    }

    public void logEvent(String event, String label) {
        log("logEvent", event, label);
    }

    public void logError(String errorId, String message) {
        log("logError", errorId, message);
    }

    public void logTimedEventBegin(String key) {
        log("logTimedEventBegin", key);
    }

    public void logTimedEventEnd(String key) {
        log("logTimedEventEnd", key);
    }

    public void startLevel(String params) {
        log("startLevel", params);
    }

    public void failLevel(String params) {
        log("failLevel", params);
    }

    public void finishLevel(String params) {
        log("finishLevel", params);
    }

    public void setCaptureUncaughtException(boolean enable) {
        log("setCaptureUncaughtException", enable);
    }

    public void setSessionContinueMillis(long millis) {
        log("setSessionContinueMillis", millis);
    }

    public void startSession() {
        log("startSession");
    }

    public void stopSession() {
        log("stopSession");
    }

    public void setAccount(String account) {
        log("setAccount", account);
    }

    public void adRegister(String info) {
        log("adRegister", info);
    }

    public void adCreateRole(String info) {
        log("adCreateRole", info);
    }

    public void adLogin(String info) {
        log("adLogin", info);
    }

    public void onChargeRequest(String info) {
        log("onChargeRequest", info);
    }

    public void onChargeSuccess(String info) {
        log("onChargeSuccess", info);
    }

    public void onChargeFail(String info) {
        log("onChargeFail", info);
    }

    public void onReward(String info) {
        log("onReward", info);
    }

    public void onPurchase(String info) {
        log("onPurchase", info);
    }

    public void onUse(String info) {
        log("onUse", info);
    }

    public void onChargeOnlySuccess(String info) {
        log("onChargeOnlySuccess", info);
    }

    public void startTask(String info) {
        log("startTask", info);
    }

    public void finishTask(String info) {
        log("finishTask", info);
    }

    public void failTask(String info) {
        log("failTask", info);
    }
}
