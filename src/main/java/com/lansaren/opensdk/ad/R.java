package com.lansaren.opensdk.ad;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int ad_failed_to_load = 0x7f0d001c;
        public static final int app_name = 0x7f0d001d;

        private string() {
        }
    }

    public static final class style {
        public static final int loadDialog = 0x7f0e019a;

        private style() {
        }
    }

    public static final class drawable {
        public static final int progressbar = 0x7f0600d9;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int applovin_media_view = 0x7f0a001d;
        public static final int dialog_loading = 0x7f0a0026;

        private layout() {
        }
    }

    public static final class id {
        public static final int applovin_media_image = 0x7f07004d;

        public static final int native_ad_bg_layout = 0x7f0700f6;
        public static final int native_ad_call_btn = 0x7f0700f7;
        public static final int native_ad_choices_framelayout = 0x7f0700f8;
        public static final int native_ad_close_btn = 0x7f0700f9;
        public static final int native_ad_desc = 0x7f0700fb;
        public static final int native_ad_icon = 0x7f0700fc;
        public static final int native_ad_media_layout = 0x7f0700fd;

        public static final int native_ad_title = 0x7f0700fe;

        public static final int rotateloading = 0x7f07012d;

        private id() {
        }
    }
}
