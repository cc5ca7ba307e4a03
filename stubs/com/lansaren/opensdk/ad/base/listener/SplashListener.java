package com.lansaren.opensdk.ad.base.listener;

/**
 * Stand-in for the ad SDK's splash listener; the project only hands it on.
 */
public interface SplashListener {
}
