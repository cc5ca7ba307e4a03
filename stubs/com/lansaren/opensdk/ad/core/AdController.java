package com.lansaren.opensdk.ad.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lansaren.opensdk.ad.AdPlatform;
import com.lansaren.opensdk.ad.EyuAdsListener;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.listener.SplashListener;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.base.model.LoadAdError;
import com.lansaren.opensdk.ad.base.model.Mediator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the ad SDK's controller, filling ads from a placeholder network. A place loads
 * through the mediator of the first configured platform when the group config holds its group; an
 * ad shown in a container is one solid view, blue for a banner and green for any other format.
 * With debug mode on, each callback it makes is logged.
 */
public class AdController {
    private static final String TAG = "AdController";
    private static AdController sInstance;
    private EyuAdsListener listener;
    private Map<AdPlatform, Bundle> platforms = new HashMap<>();
    private boolean paused;
    private final Map<String, JSONObject> loaded = new HashMap<>();
    private final Set<String> bannerLoadFailed = new HashSet<>();
    private final Set<String> bannerShowFailed = new HashSet<>();
    private final Map<String, View> shown = new HashMap<>();

    public static synchronized AdController getInstance() {
        if (sInstance == null) {
            sInstance = new AdController();
        }
        return sInstance;
    }

    /** The placeholder network reports no events of its own, so the setting is not kept. */
    public void setReportAllEvent(boolean reportAllEvent) {
    }

    /** Takes the platforms; ads loaded through the ones before are dropped. */
    public void preInit(Context context, Map<AdPlatform, Bundle> platformParameters) {
        platforms = platformParameters;
        loaded.clear();
    }

    /** Takes the platforms and the listener, then loads every place of the place config. */
    public void init(Context context, Map<AdPlatform, Bundle> platformParameters, EyuAdsListener listener) {
        preInit(context, platformParameters);
        this.listener = listener;
        for (Iterator<String> ids = placeConfig().keys(); ids.hasNext(); ) {
            loadAd(ids.next());
        }
    }

    public void loadAd(String placeId) {
        AdFormat format = format(placeId);
        if (format == null || listener == null) {
            Log.w(TAG, "cannot load " + placeId + ": unknown place or no listener");
            return;
        }
        Mediator mediator = mediator();
        JSONObject group = groupConfig().optJSONObject(placeId);
        if (mediator == null || group == null) {
            loaded.remove(placeId);
            if (format == AdFormat.BANNER) {
                bannerLoadFailed.add(placeId);
            }
            LoadAdError error = mediator == null ? new LoadAdError(1, "no ad platform configured")
                    : new LoadAdError(2, "no group for place " + placeId);
            debug("onAdLoadFailed", placeId);
            listener.onAdLoadFailed(mediator, format, placeId, null, error);
            return;
        }
        loaded.put(placeId, group);
        bannerLoadFailed.remove(placeId);
        debug("onAdLoaded", placeId);
        listener.onAdLoaded(mediator, format, placeId);
    }

    public void loadAllAd(String placeId) {
        loadAd(placeId);
    }

    public void show(Activity activity, String placeId) {
        show(activity, placeId, null);
    }

    /** A full-screen ad: shown, seen, rewarded when it is a rewarded one, closed, loaded again. */
    public void show(Activity activity, String placeId, Runnable closeCallback) {
        AdFormat format = present(placeId);
        if (format == null) {
            return;
        }
        Mediator mediator = mediator();
        if (format == AdFormat.REWARDED) {
            debug("onAdReward", placeId);
            listener.onAdReward(mediator, format, placeId);
        }
        debug("onAdClosed", placeId);
        listener.onAdClosed(mediator, format, placeId);
        if (closeCallback != null) {
            closeCallback.run();
        }
        loadAd(placeId);
    }

    /** Puts the ad's placeholder into the container, in place of one shown before for the place. */
    public void show(Activity activity, ViewGroup container, String placeId) {
        AdFormat format = present(placeId);
        if (format == null) {
            return;
        }
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(format == AdFormat.BANNER ? 0xFF1E88E5 : 0xFF43A047);
        float density = activity.getResources().getDisplayMetrics().density;
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ((format == AdFormat.BANNER ? 50 : 250) * density)));
        removeView(shown.put(placeId, placeholder));
        loadAd(placeId);
    }

    public void showSplash(Activity activity, ViewGroup container, String placeId, SplashListener splashListener) {
        show(activity, container, placeId);
    }

    public String getLoadedGroup(String placeId) {
        JSONObject group = loaded.get(placeId);
        return group == null ? null : group.optString("group", null);
    }

    public double getLoadedGroupValue(String placeId) {
        JSONObject group = loaded.get(placeId);
        return group == null ? 0 : group.optDouble("value", 0);
    }

    public boolean isAdLoaded(String placeId) {
        return loaded.containsKey(placeId);
    }

    /** Whether the loaded group has the highest value of the group config. */
    public boolean isHighGroupLoaded(String placeId) {
        if (!loaded.containsKey(placeId)) {
            return false;
        }
        double loadedValue = getLoadedGroupValue(placeId);
        JSONObject groups = groupConfig();
        for (Iterator<String> ids = groups.keys(); ids.hasNext(); ) {
            JSONObject group = groups.optJSONObject(ids.next());
            if (group != null && group.optDouble("value", 0) > loadedValue) {
                return false;
            }
        }
        return true;
    }

    public void hideNativeAd(Activity activity, String placeId) {
        removeView(shown.remove(placeId));
    }

    public boolean isBannerLoadFailed(Activity activity, String placeId) {
        return bannerLoadFailed.contains(placeId);
    }

    public boolean isBannerShowFailed(Activity activity, String placeId) {
        return bannerShowFailed.contains(placeId);
    }

    public void onAppVisibleChange(boolean appVisible) {
        paused = !appVisible;
    }

    public void onResume(Activity activity) {
        paused = false;
    }

    public void onPause(Activity activity) {
        paused = true;
    }

    public void onStop(Activity activity) {
        paused = true;
    }

    /** Removes the placeholders shown in the activity. */
    public void onDestroy(Activity activity) {
        for (Iterator<View> views = shown.values().iterator(); views.hasNext(); ) {
            View view = views.next();
            if (view.getContext() == activity) {
                removeView(view);
                views.remove();
            }
        }
    }

    /** Shows the place's loaded ad: onAdShowed with its revenue, then onImpression; gives its format, or null when none may show. */
    private AdFormat present(String placeId) {
        AdFormat format = format(placeId);
        JSONObject group = paused ? null : loaded.remove(placeId);
        if (group == null) {
            if (format == AdFormat.BANNER) {
                bannerShowFailed.add(placeId);
            }
            Log.w(TAG, "nothing to show for " + placeId + (paused ? ": paused" : ": not loaded"));
            return null;
        }
        bannerShowFailed.remove(placeId);
        Mediator mediator = mediator();
        Bundle revenue = new Bundle();
        revenue.putDouble("ECPM", group.optDouble("value", 0));
        revenue.putString(mediator.description(), group.toString());
        debug("onAdShowed", placeId);
        listener.onAdShowed(mediator, format, placeId, revenue);
        debug("onImpression", placeId);
        listener.onImpression(mediator, format, placeId);
        return format;
    }

    private Mediator mediator() {
        return platforms.isEmpty() ? null : Mediator.valueOf(platforms.keySet().iterator().next().name());
    }

    private AdFormat format(String placeId) {
        String label = placeConfig().optString(placeId);
        for (AdFormat format : AdFormat.values()) {
            if (format.getLabel().equals(label)) {
                return format;
            }
        }
        return null;
    }

    private static JSONObject placeConfig() {
        return parse(AdConfigManager.getInstance().getConfig().getAdPlaceConfigStr());
    }

    private static JSONObject groupConfig() {
        return parse(AdConfigManager.getInstance().getConfig().getAdGroupConfigStr());
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.w(TAG, "config is no JSON object: " + json);
            return new JSONObject();
        }
    }

    private static void removeView(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static void debug(String callback, String placeId) {
        if (AdConfigManager.getInstance().getConfig().isDebugMode()) {
            Log.d(TAG, callback + " " + placeId);
        }
    }
}
