package com.lansaren.eyu_library;

import com.lansaren.eyu_library.ad.AdHelper;
import com.lansaren.eyu_library.event.EventHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The plug-in's start: does Unity's part, as a game does, and prints the log, in which the Unity
 * messages (tag UnityPlayer) and the analytics events (tag AnalyticsSDK) show. Run it with
 * mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playAsUnity() throws Exception {
        ShadowLog.stream = System.out;
        UnityHost.start("topon-app-id", 4);
        System.out.println("IsLoad(reward_main) = " + AdHelper.IsLoad("reward_main"));
        AdHelper.ShowRewardAd("reward_main");
        AdHelper.ShowInterAd("inter_main");
        AdHelper.ShowBannerAd("banner_main");
        AdHelper.ShowNativeAd("native_main");
        AdHelper.HideNativeAd("native_main");
        AdHelper.HideBannerAd("banner_main");
        EventHelper.LogEvent("level_start", "{\"level\":1}");
        EventHelper.user_add("coins", 5);
    }
}
