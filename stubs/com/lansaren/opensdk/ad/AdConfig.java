package com.lansaren.opensdk.ad;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's configuration: what the game sets, and the load timeout it defaults to.
 * The place config maps place ids to format labels, the group config place ids to their group
 * JSON; the key config is kept and not read.
 */
public class AdConfig {
    private boolean debugMode;
    private boolean reportEvent;
    private final int loadAdTimeout = 30000;
    private String adPlaceConfigStr = "";
    private String adKeyConfigStr = "";
    private String adGroupConfigStr = "";
    private final Map<AdPlatform, Bundle> platformParameters = new LinkedHashMap<>();

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean getReportEvent() {
        return reportEvent;
    }

    public int getLoadAdTimeout() {
        return loadAdTimeout;
    }

    public void setAdPlaceConfigStr(String adPlaceConfigStr) {
        this.adPlaceConfigStr = adPlaceConfigStr;
    }

    public String getAdPlaceConfigStr() {
        return adPlaceConfigStr;
    }

    public void setAdKeyConfigStr(String adKeyConfigStr) {
        this.adKeyConfigStr = adKeyConfigStr;
    }

    public void setAdGroupConfigStr(String adGroupConfigStr) {
        this.adGroupConfigStr = adGroupConfigStr;
    }

    public String getAdGroupConfigStr() {
        return adGroupConfigStr;
    }

    public void addPlatformConfig(AdPlatform platform, Bundle parameters) {
        platformParameters.put(platform, parameters);
    }

    public Map<AdPlatform, Bundle> getPlatformParameters() {
        return platformParameters;
    }
}
