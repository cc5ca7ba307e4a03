package com.lansaren.eyu_library.model;

/**
 * Numbers the optional SDKs in the order NativeConfig declares their ids: layer n owns bit n-1 of
 * OTHER_ENABLE_FLAG. A name that is not known gives layer 0, which is always off.
 */
public class SDKNameConstant {
    public static int GetSDKNameLayer(String sdkName) {
        switch (sdkName) {
            case "\u70ed\u4e91":
                return 1;
            case "\u6df1\u5ea6\u8f6c\u5316":
                return 2;
            case "AppFlyer":
                return 3;
            default:
                return 0;
        }
    }
}
