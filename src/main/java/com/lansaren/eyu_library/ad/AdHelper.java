/*
 * Connects Unity to the ad SDK. Init schedules DoRealInit on the main thread, which adds hidden
 * banner and native containers over the activity, configures EyuAdManager from the strings
 * SDKHelper stored, and registers the singleton as listener. The static Load, Show and Hide calls
 * log a request event and then call the manager, returning early until DoRealInit has set
 * sActivity. Each SDK callback logs a format-specific event and forwards a '%'-joined message to
 * Unity's NativeReceiver.
 */
package com.lansaren.eyu_library.ad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lansaren.eyu_library.R;
import com.lansaren.eyu_library.SDKHelper;
import com.lansaren.eyu_library.event.EventHelper;
import com.lansaren.opensdk.ad.AdConfig;
import com.lansaren.opensdk.ad.AdPlatform;
import com.lansaren.opensdk.ad.EyuAdManager;
import com.lansaren.opensdk.ad.EyuAdsListener;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.base.model.LoadAdError;
import com.lansaren.opensdk.ad.base.model.Mediator;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance methods are the SDK callbacks; the public API is static and shares the static
 * fields below.
 */
public class AdHelper implements EyuAdsListener {
    private final static String TAG = "AdHelper";
    /**
     * Set by DoRealInit. While it is null, every Load, Show and Hide call, and the callbacks that
     * check it, return without doing anything.
     */
    private static Activity sActivity;

    /**
     * Event names sent to Unity as the third part of each message.
     */
    private static final String OnAdRewarded = "OnAdRewarded";
    private static final String OnAdLoaded = "OnAdLoaded";
    private static final String OnAdLoadFailed = "OnAdLoadFailed";
    private static final String OnAdShowed = "OnAdShowed";
    private static final String OnAdClosed = "OnAdClosed";
    private static final String OnAdClicked = "OnAdClicked";
    private final static String OnAdImpression = "OnAdImpression";
    /**
     * Full-screen native container added by DoRealInit. ShowNativeAd shows it, and HideNativeAd
     * hides and empties it.
     */
    private static FrameLayout nativeViewGroup;
    /**
     * The dialog_native_ad_layout view inside the inflated banner layout. ShowBannerAd shows it,
     * and HideBannerAd hides and empties it.
     */
    private static FrameLayout bannerViewGroup;

    /**
     * Creates the listener on the first call; DoRealInit passes it to EyuAdManager, so every
     * callback lands on this one instance.
     */
    public static AdHelper getInstance() {
        if (sInst == null) {
            sInst = new AdHelper();
        }
        return sInst;
    }

    /**
     * Returns at once. A worker thread posts DoRealInit to the main looper, so the view work there
     * runs on the UI thread. Call it after SDKHelper.Init and SetAdConfig, whose values DoRealInit
     * reads.
     */
    public static void Init()
    {
        // Created on the calling thread but bound to the main looper, which is what moves
        // DoRealInit onto the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DoRealInit();
                    }
                });
            }
        }).start();
    }

    /**
     * Has to run on the UI thread because it adds views to the activity; each call adds another
     * pair of containers.
     */
    public static void DoRealInit() {
        sActivity = UnityPlayer.currentActivity;

        // A full-screen container is added over the existing content, and the banner layout is
        // inflated into it; the native ad gets a container of its own, hidden like the banner's.
        final FrameLayout bannerLayoutContainer = new FrameLayout(sActivity);
        final ViewGroup.LayoutParams fullScreenParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sActivity.addContentView(bannerLayoutContainer, fullScreenParams);
        LayoutInflater.from(sActivity).inflate(R.layout.ad_banner_layout, bannerLayoutContainer);
        // Looked up across the whole activity, so it finds the id inflated just above. The banner
        // is shown inside this inner view, not in the outer container.
        bannerViewGroup = sActivity.findViewById(R.id.dialog_native_ad_layout);
        bannerViewGroup.setVisibility(View.GONE);
        nativeViewGroup = new FrameLayout(sActivity);
        nativeViewGroup.setVisibility(View.GONE);
        sActivity.addContentView(nativeViewGroup, fullScreenParams);

        // The three strings are the ones SetAdConfig stored; if it has not been called they are
        // still empty.
        AdConfig config = new AdConfig();
        if (SDKHelper.nativeConfig.isDebugVersion) {config.setDebugMode(true);}
        config.setAdPlaceConfigStr(SDKHelper.nativeConfig.adSettingConfig);
        config.setAdKeyConfigStr(SDKHelper.nativeConfig.adKeyConfig);
        config.setAdGroupConfigStr(SDKHelper.nativeConfig.adCacheConfig);

        // TopOn is configured only when an app id was given; the key is passed along even if it is
        // empty.
        if (SDKHelper.nativeConfig.TOPON_APP_ID.length() > 0) {
            Bundle topOnConfig = new Bundle();
            topOnConfig.putString("common_app_id", SDKHelper.nativeConfig.TOPON_APP_ID);
            topOnConfig.putString("common_app_key", SDKHelper.nativeConfig.TOPON_APP_KEY);
            config.addPlatformConfig(AdPlatform.TOPON, topOnConfig);
        }

        // Registers the singleton as the listener for every callback below.
        EyuAdManager.getInstance().config(sActivity, config, AdHelper.getInstance());
    }

    /**
     * Every format uses the same loadAd call; the four Load methods differ only in the request
     * event they log.
     */
    public static void LoadBannerAd(final String placeId)
    {
        if (sActivity == null) {
            return;
        }
        EventHelper.LogAdEvent("eyu_ad_banner_ad_load_require", placeId);
        EyuAdManager.getInstance().loadAd(placeId);
    }

    public static void LoadRewardAd(final String placeId)
    {

        if (sActivity == null) {
            return;
        }
        EventHelper.LogAdEvent("eyu_ad_reward_ad_load_require", placeId);
        EyuAdManager.getInstance().loadAd(placeId);
    }

    public static void LoadInterAd(final String placeId)
    {
        if (sActivity == null) {
            return;
        }
        EventHelper.LogAdEvent("eyu_ad_inter_ad_load_require", placeId);
        EyuAdManager.getInstance().loadAd(placeId);
    }

    public static void LoadNativeAd(final String placeId)
    {
        if (sActivity == null) {
            return;
        }
        EventHelper.LogAdEvent("eyu_ad_native_ad_load_require", placeId);
        EyuAdManager.getInstance().loadAd(placeId);
    }

    /**
     * Has no sActivity check and asks the manager directly.
     */
    public static boolean IsLoad(final String placeId)
    {
        return EyuAdManager.getInstance().isAdLoaded(placeId);
    }

    /**
     * The container is made visible on the UI thread before show is given it to draw into.
     */
    public static void ShowBannerAd(final String placeId)
    {
        if (sActivity == null) {
            return;
        }
        EventHelper.LogAdEvent("eyu_ad_banner_ad_show_require", placeId);
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerViewGroup.setVisibility(View.VISIBLE);
                EyuAdManager.getInstance().show(sActivity, bannerViewGroup, placeId);
            }
        });

    }

    /**
     * Full-screen formats need no container, and the manager is called on the calling thread.
     */
    public static void ShowRewardAd(final String placeId)
    {
        if (sActivity == null) {
            return;
        }
        EventHelper.LogAdEvent("eyu_ad_reward_ad_show_require", placeId);
        EyuAdManager.getInstance().show(sActivity, placeId);
    }

    public static void ShowInterAd(final String placeId)
    {
        if (sActivity == null) {
            return;
        }
        EventHelper.LogAdEvent("eyu_ad_inter_ad_show_require", placeId);
        EyuAdManager.getInstance().show(sActivity, placeId);
    }

    public static void ShowNativeAd(final String placeId)
    {
        if (sActivity == null) {
            return;
        }
        EventHelper.LogAdEvent("eyu_ad_native_ad_show_require", placeId);
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeViewGroup.setVisibility(View.VISIBLE);
                EyuAdManager.getInstance().show(sActivity, nativeViewGroup, placeId);
            }
        });
    }

    /**
     * Hides and empties the container first, then tells the manager. HideBannerAd makes no such
     * manager call and only clears its views.
     */
    public static void HideNativeAd(final String placeId)
    {
        if (sActivity == null) {
            return;
        }
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeViewGroup.setVisibility(View.GONE);
                nativeViewGroup.removeAllViews();
                EyuAdManager.getInstance().hideNativeAd(sActivity, placeId);
            }
        });
    }

    public static void HideBannerAd(final String placeId)
    {
        if (sActivity == null) {
            return;
        }
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerViewGroup.setVisibility(View.GONE);
                bannerViewGroup.removeAllViews();
            }
        });

    }

    /**
     * Logs the reward event only for REWARDED, but forwards OnAdRewarded to Unity for any format.
     */
    @Override
    public void onAdReward(Mediator mediator, AdFormat adFormat, String adPlaceUniqId) {
        if (sActivity == null) {
            return;
        }
        Log.d(TAG, String.format("onAdReward adPlaceId=%s, adType=%s", adPlaceUniqId, adFormat.getLabel()));
        if (adFormat == AdFormat.REWARDED) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_reward", adPlaceUniqId);
        }
        fireAdEvent(OnAdRewarded, adPlaceUniqId, adFormat);
    }

    @Override
    public void onDefaultNativeAdClicked() {
    }

    /**
     * Logs a load_success event named after the format; any other format logs nothing here but is
     * still forwarded.
     */
    @Override
    public void onAdLoaded(Mediator mediator, AdFormat adFormat, String adPlaceUniqId) {
        if (sActivity == null) {
            return;
        }
        Log.d(TAG, String.format("onAdLoaded, adPlaceId=%s, adType=%s", adPlaceUniqId, adFormat.getLabel()));
        if (adFormat.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_load_success", adPlaceUniqId);
        } else if (adFormat.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_load_success", adPlaceUniqId);
        } else if (adFormat.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_load_success", adPlaceUniqId);
        } else if (adFormat.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_load_success", adPlaceUniqId);
        }
        fireAdEvent(OnAdLoaded, adPlaceUniqId, adFormat);
    }

    @Override
    public void onAdLoadFailed(Mediator mediator, AdFormat adFormat, String adPlaceUniqId, String adUnitUniqId, LoadAdError error) {
        if (sActivity == null) {
            return;
        }
        Log.d(TAG, String.format("onAdLoadFailed, adPlaceId=%s, adType=%s", adPlaceUniqId, adFormat.getLabel()));

        // errorCode and errorMsg are logged, and are also sent to Unity as a JSON object in a
        // fifth message part.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("errorCode", error.getCode());
        params.put("errorMsg", error.getMessage());
        if (adFormat.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_load_failed", adPlaceUniqId, params);
        } else if (adFormat.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_load_failed", adPlaceUniqId, params);
        } else if (adFormat.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_load_failed", adPlaceUniqId, params);
        } else if (adFormat.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_load_failed", adPlaceUniqId, params);
        }

        fireAdEvent(OnAdLoadFailed, adPlaceUniqId, adFormat, new JSONObject(params).toString());
    }

    @Override
    public void onAdShowed(Mediator mediator, AdFormat adFormat, String adPlaceUniqId, Bundle bundle) {
        if (sActivity == null) {
            return;
        }
        Log.d(TAG, String.format("onAdShowed, adPlaceId=%s, adType=%s", adPlaceUniqId, adFormat.getLabel()));
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (bundle != null) {
            // ECPM defaults to 0 when the bundle lacks it.
            params.put("ECPM", bundle.getDouble("ECPM", 0));

            // The description JSON is stored under the mediator's description string. Currency and
            // precision are added only when it parses and has both keys; otherwise the error is
            // logged and the event goes out without them.
            String description = bundle.getString(mediator.description(), null);
            if (description != null) {
                try {
                    JSONObject jsonObject = new JSONObject(description);
                    String currency = jsonObject.getString("currency");
                    String precision = jsonObject.getString("precision");
                    params.put("currency", currency);
                    params.put("precision", precision);
                } catch (JSONException e) {
                    Log.d(TAG, String.format("onAdShowed,description to json Error= %s  description=%s", e, description));
                }
            }
        }

        // These params reach only the analytics event; Unity gets just the plain OnAdShowed
        // message.
        if (adFormat.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_show_start", adPlaceUniqId, params);
        } else if (adFormat.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_show_start", adPlaceUniqId, params);
        } else if (adFormat.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_show_start", adPlaceUniqId, params);
        } else if (adFormat.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_show_start", adPlaceUniqId, params);
        }

        fireAdEvent(OnAdShowed, adPlaceUniqId, adFormat);
    }

    @Override
    public void onAdClosed(Mediator mediator, AdFormat adFormat, String adPlaceUniqId) {
        if (sActivity == null) {
            return;
        }
        Log.d(TAG, String.format("onAdClosed, adPlaceId=%s, adType=%s", adPlaceUniqId, adFormat.getLabel()));
        // Unlike the other callbacks, this one tells Unity before the close event is logged.
        fireAdEvent(OnAdClosed, adPlaceUniqId, adFormat);

        if (adFormat.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_close", adPlaceUniqId);
        } else if (adFormat.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_close", adPlaceUniqId);
        } else if (adFormat.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_close", adPlaceUniqId);
        } else if (adFormat.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_close", adPlaceUniqId);
        }
    }

    @Override
    public void onAdClicked(Mediator mediator, AdFormat adFormat, String adPlaceUniqId) {
        if (sActivity == null) {
            return;
        }
        Log.d(TAG, String.format("onAdClicked , adPlaceId=%s, adType=%s", adPlaceUniqId, adFormat.getLabel()));

        if (adFormat.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_click", adPlaceUniqId);
        } else if (adFormat.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_click", adPlaceUniqId);
        } else if (adFormat.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_click", adPlaceUniqId);
        } else if (adFormat.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_click", adPlaceUniqId);
        }

        fireAdEvent(OnAdClicked, adPlaceUniqId, adFormat);
    }

    /**
     * Has no sActivity check of its own, so the impression is logged even before DoRealInit; only
     * the forward to Unity is skipped then.
     */
    @Override
    public void onImpression(Mediator mediator, AdFormat adFormat, String adPlaceUniqId) {
        if (adFormat.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_impression", adPlaceUniqId);
        } else if (adFormat.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_impression", adPlaceUniqId);
        } else if (adFormat.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_impression", adPlaceUniqId);
        } else if (adFormat.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_impression", adPlaceUniqId);
        }
        fireAdEvent(OnAdImpression, adPlaceUniqId, adFormat);
    }

    /**
     * An empty args string means no fifth part is appended.
     */
    private void fireAdEvent(String onEventType, String adPlaceId, AdFormat adFormat) {
        fireAdEvent(onEventType, adPlaceId, adFormat, "");
    }

    private void fireAdEvent(String onEventType, String adPlaceId, AdFormat adFormat, String args) {

        if (sActivity == null) {
            return;
        }
        StringBuffer sb;
        // For example, with format label L, event OnAdLoaded and place p1 the message is
        // EyuAdMsg%L%OnAdLoaded%p1%. A non-empty args string is appended as one more part,
        // followed by '%'.
        if (args.length() > 0) {
            sb = GetNativeMsg(new String[]{"EyuAdMsg", adFormat.getLabel(), onEventType, adPlaceId, args});
        } else {
            sb = GetNativeMsg(new String[]{"EyuAdMsg", adFormat.getLabel(), onEventType, adPlaceId});
        }
        UnityPlayer.UnitySendMessage("NativeReceiver", "OnNativeCallBack", sb.toString());
    }

    // Joins the parts into one message, each followed by '%'
    private StringBuffer GetNativeMsg(String[] args) {
        // The last part also gets a trailing '%'.
        StringBuffer msg = new StringBuffer();
        for (String arg : args) {
            msg.append(arg);
            msg.append("%");
        }
        return msg;
    }

    /**
     * Created lazily by getInstance and never reset here.
     */
    private static AdHelper sInst;
}
