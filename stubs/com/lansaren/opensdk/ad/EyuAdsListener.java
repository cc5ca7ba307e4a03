package com.lansaren.opensdk.ad;

import android.os.Bundle;

import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.base.model.LoadAdError;
import com.lansaren.opensdk.ad.base.model.Mediator;

/**
 * Stand-in for the ad SDK's listener: the callbacks that the game's bridge receives.
 */
public interface EyuAdsListener {
    void onAdReward(Mediator mediator, AdFormat adFormat, String adPlaceUniqId);

    void onDefaultNativeAdClicked();

    void onAdLoaded(Mediator mediator, AdFormat adFormat, String adPlaceUniqId);

    void onAdLoadFailed(Mediator mediator, AdFormat adFormat, String adPlaceUniqId, String adUnitUniqId, LoadAdError error);

    void onAdShowed(Mediator mediator, AdFormat adFormat, String adPlaceUniqId, Bundle bundle);

    void onAdClosed(Mediator mediator, AdFormat adFormat, String adPlaceUniqId);

    void onAdClicked(Mediator mediator, AdFormat adFormat, String adPlaceUniqId);

    void onImpression(Mediator mediator, AdFormat adFormat, String adPlaceUniqId);
}
