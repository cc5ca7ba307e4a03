package com.lansaren.opensdk.ad.core;

import android.app.Activity;
import android.content.Context;

import com.lansaren.opensdk.ad.AdConfig;
import com.lansaren.opensdk.ad.base.AdConfigManager;

/**
 * Stand-in for the ad SDK's initializer: hands the configuration to AdConfigManager.
 */
public class SdkInitializer {
    private static SdkInitializer sInstance;

    public static synchronized SdkInitializer getInstance() {
        if (sInstance == null) {
            sInstance = new SdkInitializer();
        }
        return sInstance;
    }

    public void init(Activity activity, AdConfig config, Runnable callback) {
        preInit(activity, config);
        callback.run();
    }

    public void preInit(Context context, AdConfig config) {
        AdConfigManager.getInstance().setConfig(config);
    }
}
