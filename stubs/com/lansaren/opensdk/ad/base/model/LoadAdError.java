package com.lansaren.opensdk.ad.base.model;

/**
 * Stand-in for the ad SDK's load error: a code and a message.
 */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
