/*
 * Holds the settings parsed from the start-up JSON. It decides whether an optional SDK is on by
 * testing one bit of OTHER_ENABLE_FLAG, chosen by the layer number SDKNameConstant returns for
 * that SDK's name.
 */
package com.lansaren.eyu_library;

import com.lansaren.eyu_library.model.SDKNameConstant;

public class NativeConfig
{
    public String APP_NAME = "";
    public String APP_CHANNEL = "";
    public boolean isDebugVersion;
    public int platformEnum;
    public int adEnum = 0;
    public int eventEnum = 0;
    public int OTHER_ENABLE_FLAG;
    public boolean logAdEventAuto;
    public String TOPON_APP_ID = "";
    public String TOPON_APP_KEY = "";
    public String TT_AD_APP_ID = "";
    public String TA_EVENT_APP_ID = "";
    public String TA_EVENT_URL = "";
    public String GOOGLE_SERVICES_PATH = "";
    public String RY_TRACKING_APP_ID = "";
	public String DEEP_CONVERSION_APP_ID = "";
	public String AF_APP_ID = "";
	public String adSettingConfig = "";
	public String adCacheConfig = "";
	public String adKeyConfig = "";

    public boolean IsReYunEnable()
    {
        // Tests bit (layer − 1). For layer 3 the mask is 2^2 = 4, so a flag of 5 gives true and a
        // flag of 2 gives false. A layer of 0 gives 2^-1, which the cast turns into 0, so the
        // result is false.
        return (this.OTHER_ENABLE_FLAG & (int)Math.pow(2d, SDKNameConstant.GetSDKNameLayer("\u70ed\u4e91") - 1) ) > 0;
    }

	public boolean IsDeepConversionEnable()
	{
		return (this.OTHER_ENABLE_FLAG & (int)Math.pow(2d, SDKNameConstant.GetSDKNameLayer("\u6df1\u5ea6\u8f6c\u5316") - 1) ) > 0;
	}

	public boolean IsAppFlyerEnable()
	{
		return (this.OTHER_ENABLE_FLAG & (int)Math.pow(2d, SDKNameConstant.GetSDKNameLayer("AppFlyer") - 1) ) > 0;
	}

}
