/*
 * Passes settings from Unity to the native SDK. Init parses the start-up JSON into the shared
 * nativeConfig and then starts the core SDK with the activity Unity currently has. SetAdConfig
 * later stores the three ad config strings that AdHelper.DoRealInit reads, so it has to be called
 * before that.
 */
package com.lansaren.eyu_library;

import android.app.Activity;
import android.util.Log;

import com.lansaren.opensdk.core.InitializerBuilderImpl;
import com.lansaren.opensdk.core.SdkCompat;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKHelper
{
	/**
	 * Shared with AdHelper, which reads its ad strings, debug flag and TopOn keys from here.
	 */
	public static NativeConfig nativeConfig = new NativeConfig();

	private static Activity sActivity;

	//初始化配置
	public static void Init(String configData) {
		Log.d("SDKHelper", "DoRealInit");
		sActivity = UnityPlayer.currentActivity;
		try
		{
			// Every key is required. The first missing or mistyped key throws; fields assigned
			// before it keep their new values, later ones keep their old values, and start-up
			// still continues below.
			JSONObject jsonObject = new JSONObject(configData);
			nativeConfig.APP_NAME = jsonObject.getString("APP_NAME");
			nativeConfig.APP_CHANNEL = jsonObject.getString("APP_CHANNEL");
			nativeConfig.isDebugVersion = jsonObject.getBoolean("isDebugVersion");
			nativeConfig.logAdEventAuto = jsonObject.getBoolean("logAdEventAuto");
			nativeConfig.platformEnum = jsonObject.getInt("platformEnum");
			nativeConfig.adEnum = jsonObject.getInt("adEnum");
			nativeConfig.eventEnum = jsonObject.getInt("eventEnum");
			nativeConfig.OTHER_ENABLE_FLAG = jsonObject.getInt("OTHER_ENABLE_FLAG");
			nativeConfig.TOPON_APP_ID = jsonObject.getString("TOPON_APP_ID");
			nativeConfig.TOPON_APP_KEY = jsonObject.getString("TOPON_APP_KEY");
			nativeConfig.TT_AD_APP_ID = jsonObject.getString("TT_AD_APP_ID");
			nativeConfig.TA_EVENT_APP_ID = jsonObject.getString("TA_EVENT_APP_ID");
			nativeConfig.TA_EVENT_URL = jsonObject.getString("TA_EVENT_URL");
			nativeConfig.RY_TRACKING_APP_ID = jsonObject.getString("RY_TRACKING_APP_ID");
			nativeConfig.DEEP_CONVERSION_APP_ID = jsonObject.getString("DEEP_CONVERSION_APP_ID");
			nativeConfig.AF_APP_ID = jsonObject.getString("AF_APP_ID");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Built after parsing so the builder sees the parsed debug flag and AppsFlyer bit; after a
		// failed parse it sees whatever values the fields already held.
		InitializerBuilderImpl builder = new InitializerBuilderImpl();
		//设置 debug模式
		builder.setDebugMode(nativeConfig.isDebugVersion);
		if (nativeConfig.IsAppFlyerEnable()) {
			builder.configAppsFlyer(nativeConfig.AF_APP_ID);
		}
		// sActivity comes from UnityPlayer.currentActivity, so Init has to be called once Unity
		// has an activity.
		SdkCompat.getInstance().init(sActivity.getApplication(), builder);
		//申请权限
        SdkCompat.getInstance().requestPermissions(sActivity);
	}

	//设置广告配置
	public static void SetAdConfig(String configData) throws JSONException {
		Log.d("SDKHelper", "SetAdConfig: " + configData);
		// Unlike Init, a bad or missing key here is thrown to the caller, and keys stored before
		// it stay updated.
		JSONObject jsonObject = new JSONObject(configData);
		nativeConfig.adCacheConfig = jsonObject.getString("adCacheConfig");
		nativeConfig.adKeyConfig = jsonObject.getString("adKeyConfig");
		nativeConfig.adSettingConfig = jsonObject.getString("adSettingConfig");
    }

}
