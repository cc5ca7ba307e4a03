package com.lansaren.opensdk.ad.base.model;

/**
 * Stand-in for the ad SDK's ad formats, labelled as AdEventConstants names them.
 */
public enum AdFormat {
    REWARDED("reward"),
    INTERSTITIAL("inter"),
    BANNER("banner"),
    NATIVE("native");

    private final String label;

    AdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
