package com.lansaren.opensdk.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Stand-in for the core SDK: logs what it starts and asks the activity for the phone-state
 * permission that ad and attribution SDKs use.
 */
public class SdkCompat {
    private static final String TAG = "SdkCompat";
    private static SdkCompat sInstance;

    public static synchronized SdkCompat getInstance() {
        if (sInstance == null) {
            sInstance = new SdkCompat();
        }
        return sInstance;
    }

    public void init(Application application, InitializerBuilderImpl builder) {
        Log.i(TAG, "init " + application.getPackageName() + " debugMode=" + builder.debugMode);
        if (builder.appsFlyerKey != null) {
            Log.i(TAG, "AppsFlyer started with key " + builder.appsFlyerKey);
        }
    }

    public void requestPermissions(Activity activity) {
        String permission = Manifest.permission.READ_PHONE_STATE;
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{permission}, 1);
        }
    }
}
