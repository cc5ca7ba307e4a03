package com.lansaren.eyu_library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lansaren.eyu_library.ad.AdHelper;
import com.lansaren.eyu_library.event.EventHelper;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays Unity's part for the example and the tests: makes the game's activity, calls the plug-in as
 * a game does and reads back what the plug-in sent to the game and to the analytics SDK.
 */
final class UnityHost {
    static final String PLACES = "{\"reward_main\":\"reward\",\"inter_main\":\"inter\","
            + "\"banner_main\":\"banner\",\"native_main\":\"native\",\"reward_nogroup\":\"reward\"}";
    static final String GROUPS = "{"
            + "\"reward_main\":{\"group\":\"high\",\"value\":12.5,\"currency\":\"USD\",\"precision\":\"exact\"},"
            + "\"inter_main\":{\"group\":\"low\",\"value\":3,\"currency\":\"USD\",\"precision\":\"estimated\"},"
            + "\"banner_main\":{\"group\":\"low\",\"value\":1,\"currency\":\"USD\",\"precision\":\"estimated\"},"
            + "\"native_main\":{\"group\":\"mid\",\"value\":5,\"currency\":\"USD\",\"precision\":\"exact\"}}";

    static String config(String toponAppId, int otherEnableFlag) throws JSONException {
        return new JSONObject().put("APP_NAME", "QuickGunner").put("APP_CHANNEL", "google")
                .put("isDebugVersion", true).put("logAdEventAuto", true)
                .put("platformEnum", 1).put("adEnum", 1).put("eventEnum", 1)
                .put("OTHER_ENABLE_FLAG", otherEnableFlag)
                .put("TOPON_APP_ID", toponAppId).put("TOPON_APP_KEY", "topon-key")
                .put("TT_AD_APP_ID", "").put("TA_EVENT_APP_ID", "ta-id").put("TA_EVENT_URL", "")
                .put("RY_TRACKING_APP_ID", "").put("DEEP_CONVERSION_APP_ID", "").put("AF_APP_ID", "af-key")
                .toString();
    }

    /** Starts the plug-in in a new activity and waits until the posted DoRealInit has run. */
    static Activity start(String toponAppId, int otherEnableFlag) throws Exception {
        ShadowLog.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        SDKHelper.Init(config(toponAppId, otherEnableFlag));
        SDKHelper.SetAdConfig(new JSONObject().put("adSettingConfig", PLACES).put("adCacheConfig", GROUPS)
                .put("adKeyConfig", "{}").toString());
        EventHelper.Init();
        AdHelper.Init();
        for (int i = 0; i < 500 && activity.findViewById(R.id.dialog_native_ad_layout) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The messages sent to Unity's NativeReceiver.OnNativeCallBack, in order. */
    static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (String log : logs("UnityPlayer")) {
            messages.add(log.replace("NativeReceiver OnNativeCallBack ", ""));
        }
        return messages;
    }

    /** The parameters of the last analytics event of that name, or null when none was sent. */
    static JSONObject lastEvent(String name) throws JSONException {
        return lastLog("event " + name + " ");
    }

    static JSONObject lastLog(String prefix) throws JSONException {
        List<String> logs = logs("AnalyticsSDK");
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).startsWith(prefix)) {
                return new JSONObject(logs.get(i).substring(prefix.length()));
            }
        }
        return null;
    }
}
