/*
 * Checks that SDKHelper.Init starts the core SDK in debug mode, starts AppsFlyer only when its
 * flag bit is set, and asks for the phone-state permission. It also checks how NativeConfig reads
 * OTHER_ENABLE_FLAG, and how SetAdConfig stores the three ad config strings or throws when one is
 * missing.
 */
package com.lansaren.eyu_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest {
    @Test
    public void initStartsCoreSdkInDebugWithAppsFlyerAndAsksForPermission() throws Exception {
        // Flag 4 is binary 100, so only bit 2 is set, which SDKNameConstant gives to layer 3,
        // AppFlyer. AppsFlyer is then expected to start with UnityHost's AF_APP_ID, af-key.
        Activity activity = UnityHost.start("topon-app-id", 4);

        assertEquals("QuickGunner", SDKHelper.nativeConfig.APP_NAME);
        assertEquals(Arrays.asList("init com.lansaren.eyu_library debugMode=true", "AppsFlyer started with key af-key"),
                UnityHost.logs("SdkCompat"));
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void appsFlyerIsConfiguredOnlyWhenItsBitIsSet() throws Exception {
        // Flag 3 sets bits 0 and 1 but not bit 2, so the SdkCompat log should hold the core init
        // line only.
        UnityHost.start("topon-app-id", 3);

        assertEquals(Arrays.asList("init com.lansaren.eyu_library debugMode=true"), UnityHost.logs("SdkCompat"));
    }

    @Test
    public void eachOptionalSdkOwnsOneFlagBit() {
        // With 4 only layer 3 is on. With 3 (binary 011) layers 1 and 2 are on, which
        // IsReYunEnable and IsDeepConversionEnable report, and AppFlyer is off.
        NativeConfig config = new NativeConfig();
        config.OTHER_ENABLE_FLAG = 4;
        assertTrue(config.IsAppFlyerEnable());
        assertFalse(config.IsReYunEnable() || config.IsDeepConversionEnable());

        config.OTHER_ENABLE_FLAG = 3;
        assertTrue(config.IsReYunEnable() && config.IsDeepConversionEnable());
        assertFalse(config.IsAppFlyerEnable());
    }

    @Test
    public void setAdConfigKeepsTheThreeStringsAndRejectsAMissingOne() throws Exception {
        SDKHelper.SetAdConfig("{\"adSettingConfig\":\"places\",\"adCacheConfig\":\"groups\",\"adKeyConfig\":\"keys\"}");
        assertEquals("places", SDKHelper.nativeConfig.adSettingConfig);
        assertEquals("groups", SDKHelper.nativeConfig.adCacheConfig);
        assertEquals("keys", SDKHelper.nativeConfig.adKeyConfig);

        // Only adSettingConfig is given, so SetAdConfig is expected to throw JSONException for the
        // missing keys.
        try {
            SDKHelper.SetAdConfig("{\"adSettingConfig\":\"places\"}");
            throw new AssertionError("a missing ad config string must throw");
        } catch (JSONException expected) {
            assertEquals("places", SDKHelper.nativeConfig.adSettingConfig);
        }
    }
}
