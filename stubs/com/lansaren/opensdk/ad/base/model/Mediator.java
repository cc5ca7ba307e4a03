package com.lansaren.opensdk.ad.base.model;

/**
 * Stand-in for the ad SDK's mediators, one per AdPlatform of the same name. The description is the
 * key under which an ad's revenue JSON travels.
 */
public enum Mediator {
    TOPON("topon");

    private final String description;

    Mediator(String description) {
        this.description = description;
    }

    public String description() {
        return description;
    }
}
