package com.Games.QuickGunner.resources;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int applovin_sdk_key = 2131558431;
        public static final int facebook_app_id = 2131558477;
        public static final int google_ads_app_id = 2131558481;

        private string() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131755010;

        private xml() {
        }
    }
}
