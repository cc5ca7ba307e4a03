package com.lansaren.opensdk.ad;

/**
 * Stand-in for the ad SDK's ad platforms.
 */
public enum AdPlatform {
    TOPON
}
