package com.lansaren.opensdk.ad.base;

import com.lansaren.opensdk.ad.AdConfig;

/**
 * Stand-in for the ad SDK's holder of the current configuration.
 */
public class AdConfigManager {
    private static AdConfigManager sInstance;
    private AdConfig config = new AdConfig();

    public static synchronized AdConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdConfigManager();
        }
        return sInstance;
    }

    public void setConfig(AdConfig config) {
        this.config = config;
    }

    public AdConfig getConfig() {
        return config;
    }

    public int getLoadAdTimeout() {
        return config.getLoadAdTimeout();
    }
}
