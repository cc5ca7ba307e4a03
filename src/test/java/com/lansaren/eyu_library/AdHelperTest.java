/*
 * Runs the ad bridge the way a Unity game does and checks what reaches the game and the analytics
 * log. Each test calls UnityHost.start for a fresh activity with UnityHost's place and group
 * configs, then drives AdHelper or EyuAdManager. It then compares the UnityPlayer log lines,
 * shaped EyuAdMsg%format%callback%place%extra%, and the last logged analytics events. Clearing
 * ShadowLog after start keeps the load messages of init out of the later comparisons.
 */
package com.lansaren.eyu_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lansaren.eyu_library.ad.AdHelper;
import com.lansaren.opensdk.ad.EyuAdManager;
import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.base.model.Mediator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    /**
     * The four places of UnityHost.PLACES that also have an entry in UnityHost.GROUPS;
     * reward_nogroup is left out because it can never load.
     */
    private static final String[] PLACES = {"reward_main", "inter_main", "banner_main", "native_main"};

    @Test
    public void initLoadsEveryPlaceWithAGroupInDebugMode() throws Exception {
        // OTHER_ENABLE_FLAG 0 leaves every optional SDK off, and isDebugVersion true in
        // UnityHost.config is expected to reach the ad SDK as debug mode.
        UnityHost.start("topon-app-id", 0);

        assertTrue(AdConfigManager.getInstance().getConfig().isDebugMode());
        for (String place : PLACES) {
            assertTrue(place, AdHelper.IsLoad(place));
        }
        assertFalse(AdHelper.IsLoad("reward_nogroup"));
        // Load results are expected in the order UnityHost.PLACES lists the places, with
        // reward_nogroup failing last. Its extra part is the error as JSON, and code 2 is the one
        // AdController gives a place with no entry in the group config.
        assertEquals(Arrays.asList("EyuAdMsg%reward%OnAdLoaded%reward_main%", "EyuAdMsg%inter%OnAdLoaded%inter_main%",
                "EyuAdMsg%banner%OnAdLoaded%banner_main%", "EyuAdMsg%native%OnAdLoaded%native_main%",
                "EyuAdMsg%reward%OnAdLoadFailed%reward_nogroup%"
                        + "{\"placeId\":\"reward_nogroup\",\"errorCode\":2,\"errorMsg\":\"no group for place reward_nogroup\"}%"),
                UnityHost.unityMessages());
        assertEquals(2, UnityHost.lastEvent("eyu_ad_reward_ad_load_failed").getInt("errorCode"));
    }

    @Test
    public void withoutToponAppIdEveryPlaceFailsToLoad() throws Exception {
        // With an empty TopOn app id the test expects no ad to load: all five configured places,
        // reward_nogroup included, report OnAdLoadFailed, and the banner is flagged as
        // load-failed.
        Activity activity = UnityHost.start("", 0);

        for (String place : PLACES) {
            assertFalse(place, AdHelper.IsLoad(place));
        }
        assertTrue(EyuAdManager.getInstance().isBannerLoadFailed(activity, "banner_main"));
        assertEquals(5, UnityHost.unityMessages().stream().filter(m -> m.contains("%OnAdLoadFailed%")).count());
    }

    @Test
    public void fullScreenShowsSendTheirMessagesInOrderAndLoadAgain() throws Exception {
        UnityHost.start("topon-app-id", 0);
        // Drops the load messages from start so that only the two shows are compared.
        ShadowLog.clear();

        AdHelper.ShowRewardAd("reward_main");
        AdHelper.ShowInterAd("inter_main");

        // Each full-screen show gives showed, then impression, then rewarded (for the rewarded
        // format only), then closed. Then comes loaded, because AdController.show reloads the
        // place after the close.
        assertEquals(Arrays.asList("EyuAdMsg%reward%OnAdShowed%reward_main%", "EyuAdMsg%reward%OnAdImpression%reward_main%",
                "EyuAdMsg%reward%OnAdRewarded%reward_main%", "EyuAdMsg%reward%OnAdClosed%reward_main%",
                "EyuAdMsg%reward%OnAdLoaded%reward_main%",
                "EyuAdMsg%inter%OnAdShowed%inter_main%", "EyuAdMsg%inter%OnAdImpression%inter_main%",
                "EyuAdMsg%inter%OnAdClosed%inter_main%", "EyuAdMsg%inter%OnAdLoaded%inter_main%"),
                UnityHost.unityMessages());
        JSONObject showStart = UnityHost.lastEvent("eyu_ad_reward_ad_show_start");
        // 12.5, USD and exact come from reward_main's group in UnityHost.GROUPS. AdController puts
        // the group's value into the revenue bundle as ECPM and the whole group JSON under the
        // mediator's description.
        assertEquals(12.5, showStart.getDouble("ECPM"), 0);
        assertEquals("USD", showStart.getString("currency"));
        assertEquals("exact", showStart.getString("precision"));
        assertEquals("reward_main", UnityHost.lastEvent("eyu_ad_reward_ad_reward").getString("placeId"));
    }

    @Test
    public void bannerAndNativeShowInTheirOwnContainers() throws Exception {
        Activity activity = UnityHost.start("topon-app-id", 0);
        // The banner is expected in the view with id dialog_native_ad_layout, the same view whose
        // appearance UnityHost.start waits for. The native ad is expected in the last child of the
        // content view.
        ViewGroup banner = activity.findViewById(R.id.dialog_native_ad_layout);

        AdHelper.ShowBannerAd("banner_main");
        AdHelper.ShowNativeAd("native_main");
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup nativeAds = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        assertEquals(1, nativeAds.getChildCount());

        // Hiding the native ad must empty only its own container; the banner placeholder stays at
        // one child.
        AdHelper.HideNativeAd("native_main");
        assertEquals(View.GONE, nativeAds.getVisibility());
        assertEquals(0, nativeAds.getChildCount());
        assertEquals(1, banner.getChildCount());

        AdHelper.HideBannerAd("banner_main");
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void loadsAskTheSdkAndShowsWhilePausedOrUnloadedShowNothing() throws Exception {
        Activity activity = UnityHost.start("topon-app-id", 0);
        AdHelper.LoadBannerAd("banner_main");
        // A load request only logs the require event; clearing the log afterwards lets the count
        // at the next assertion cover just the shows below.
        assertEquals("banner_main", UnityHost.lastEvent("eyu_ad_banner_ad_load_require").getString("placeId"));
        ShadowLog.clear();

        // While paused, AdController.present shows nothing and keeps the loaded ad, so no message
        // is sent and IsLoad stays true. reward_nogroup was never loaded, so its show sends
        // nothing either.
        EyuAdManager.getInstance().onPause(activity);
        AdHelper.ShowRewardAd("reward_main");
        EyuAdManager.getInstance().onResume(activity);
        AdHelper.ShowRewardAd("reward_nogroup");
        assertEquals(0, UnityHost.unityMessages().size());
        assertTrue(AdHelper.IsLoad("reward_main"));

        // A hidden app counts as paused, so this banner show fails and the place is flagged. The
        // next show, after the app is visible again, succeeds and clears the flag.
        EyuAdManager.getInstance().onAppVisibleChange(false);
        AdHelper.ShowBannerAd("banner_main");
        EyuAdManager.getInstance().onAppVisibleChange(true);
        assertTrue(EyuAdManager.getInstance().isBannerShowFailed(activity, "banner_main"));
        AdHelper.ShowBannerAd("banner_main");
        assertFalse(EyuAdManager.getInstance().isBannerShowFailed(activity, "banner_main"));
    }

    @Test
    public void clicksAreLoggedAndSentToUnity() throws Exception {
        UnityHost.start("topon-app-id", 0);
        ShadowLog.clear();

        // Calls the listener callback directly, in place of a click reported by the SDK.
        AdHelper.getInstance().onAdClicked(Mediator.TOPON, AdFormat.NATIVE, "native_main");

        assertEquals("native_main", UnityHost.lastEvent("eyu_ad_native_ad_click").getString("placeId"));
        assertEquals(Arrays.asList("EyuAdMsg%native%OnAdClicked%native_main%"), UnityHost.unityMessages());
    }

    @Test
    public void facadeAnswersFromTheLoadedGroupsAndDropsPlaceholdersOnDestroy() throws Exception {
        Activity activity = UnityHost.start("topon-app-id", 0);
        EyuAdManager manager = EyuAdManager.getInstance();

        // The values come from UnityHost.GROUPS. isHighGroupLoaded compares the loaded value with
        // every group's value: reward_main's 12.5 is the largest, so it is true, while
        // native_main's 5 is below 12.5, so it is false. The timeout 30000 is AdConfig's default.
        assertEquals("high", manager.getLoadedGroup("reward_main"));
        assertEquals(5, manager.getLoadedGroupValue("native_main"), 0);
        assertTrue(manager.isHighGroupLoaded("reward_main"));
        assertFalse(manager.isHighGroupLoaded("native_main"));
        assertNull(manager.getLoadedGroup("reward_nogroup"));
        assertEquals(30000, manager.getLoadAdTimeout());
        assertTrue(manager.isRunningOnMainThread());

        boolean[] closed = {false};
        // AdController.show runs the close callback synchronously after onAdClosed, so the flag is
        // already set when show returns.
        manager.show(activity, "inter_main", () -> closed[0] = true);
        assertTrue(closed[0]);

        ViewGroup container = activity.findViewById(R.id.dialog_native_ad_layout);
        // A splash is shown like any container ad, as one placeholder view; destroyCurrent is
        // expected to take it out of the container again.
        manager.showSplash(activity, container, "native_main", null);
        assertEquals(1, container.getChildCount());
        manager.destroyCurrent(activity);
        assertEquals(0, container.getChildCount());
    }
}
