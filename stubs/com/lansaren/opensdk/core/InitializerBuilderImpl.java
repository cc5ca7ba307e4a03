package com.lansaren.opensdk.core;

/**
 * Stand-in for the core SDK's initializer builder: keeps the debug mode and the AppsFlyer key.
 */
public class InitializerBuilderImpl {
    boolean debugMode;
    String appsFlyerKey;

    public InitializerBuilderImpl setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public InitializerBuilderImpl configAppsFlyer(String appsFlyerKey) {
        this.appsFlyerKey = appsFlyerKey;
        return this;
    }
}
