/*
 * Stand-in for U8SDK, the framework that the game and its channel plugins are written against.
 * Own code, worked out from its callers in this app: it loads the SDK config from the assets,
 * creates the plugins that it names, and hands the activity's events and the plugins' results on.
 * The application's attach and configuration calls and onTerminate have nothing to go to here.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class U8SDK {

    /** Where the plugins' results go; U8Platform listens. */
    public interface Listener {
        void onResult(int code, String msg);

        void onLoginResult(String result);

        void onLogout();
    }

    private static final String TAG = "U8SDK";
    private static final String CONFIG = "u8sdk.properties";
    private static final String[] PLUGIN_TYPES = { "user", "pay", "share", "invite" };

    private static U8SDK instance;

    private Activity context;
    private SDKParams params = new SDKParams(new Properties());
    private Listener listener;
    private final List<IActivityCallback> callbacks = new ArrayList<IActivityCallback>();
    private final Map<String, Object> plugins = new HashMap<String, Object>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private U8SDK() {
    }

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Application app, Context base) {
    }

    public void onAppCreate(Application app) {
        Properties config = new Properties();
        try (InputStream in = app.getAssets().open(CONFIG)) {
            config.load(in);
        } catch (IOException e) {
            Log.e(TAG, "no SDK config " + CONFIG, e);
        }
        params = new SDKParams(config);
    }

    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
    }

    public void onTerminate() {
    }

    /** Keeps the activity, then creates the plugins that the config names, each afresh. */
    public void init(Activity activity) {
        context = activity;
        callbacks.clear();
        plugins.clear();
        for (String type : PLUGIN_TYPES) {
            String className = params.getString("plugin." + type);
            if (className != null) {
                plugins.put(type, newPlugin(className, activity));
            }
        }
    }

    private Object newPlugin(String className, Activity activity) {
        try {
            Class<?> pluginClass = Class.forName(className);
            try {
                return pluginClass.getConstructor(Activity.class).newInstance(activity);
            } catch (NoSuchMethodException e) {
                return pluginClass.getConstructor().newInstance();
            }
        } catch (Exception e) {
            Log.e(TAG, "plugin " + className + " not created", e);
            return null;
        }
    }

    /** The plugin of that type ("user", "pay", "share" or "invite"), or null when there is none. */
    public Object getPlugin(String type) {
        return plugins.get(type);
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return params;
    }

    public String getCurrChannel() {
        return params.getString("channel");
    }

    public String getCustomParam() {
        return params.getString("customParam");
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void setSDKListener(Listener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(IActivityCallback callback) {
        callbacks.add(callback);
    }

    public void onResult(int code, String msg) {
        Log.d(TAG, "result " + code + ": " + msg);
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onLoginResult(String result) {
        if (listener != null) {
            listener.onLoginResult(result);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    public void onStart() {
        for (IActivityCallback callback : callbacks) {
            callback.onStart();
        }
    }

    public void onRestart() {
        for (IActivityCallback callback : callbacks) {
            callback.onRestart();
        }
    }

    public void onResume() {
        for (IActivityCallback callback : callbacks) {
            callback.onResume();
        }
    }

    public void onPause() {
        for (IActivityCallback callback : callbacks) {
            callback.onPause();
        }
    }

    public void onStop() {
        for (IActivityCallback callback : callbacks) {
            callback.onStop();
        }
    }

    public void onDestroy() {
        for (IActivityCallback callback : callbacks) {
            callback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (IActivityCallback callback : callbacks) {
            callback.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityCallback callback : callbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityCallback callback : callbacks) {
            callback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
