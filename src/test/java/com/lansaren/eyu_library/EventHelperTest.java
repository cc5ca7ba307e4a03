/*
 * Checks the analytics bridge by reading the AnalyticsSDK log, where an event appears as "event
 * <name> <json>" and the user profile as "profile <json>", through UnityHost.lastEvent and
 * lastLog. The tests cover how event parameters combine with super properties, how malformed JSON
 * is handled, the switch for automatic ad events, and how the user profile changes.
 */
package com.lansaren.eyu_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lansaren.eyu_library.event.EventHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EventHelperTest {
    @Before
    public void clearLog() {
        // Clears the log so that lastEvent and lastLog see only what the current test logged.
        ShadowLog.clear();
    }

    @Test
    public void logEventSendsParametersOverTheSuperProperties() throws Exception {
        // The event's own level 2 is expected to win over the super property's level 1, while
        // channel comes only from the super properties.
        EventHelper.setSuperProperties("{\"channel\":\"google\",\"level\":1}");
        EventHelper.LogEvent("level_end", "{\"level\":2}");

        JSONObject event = UnityHost.lastEvent("level_end");
        assertEquals("google", event.getString("channel"));
        assertEquals(2, event.getInt("level"));
    }

    @Test
    public void malformedJsonIsLoggedAndNothingIsSent() throws Exception {
        // Three malformed inputs: an unparsable object, a JSON array where an object is wanted,
        // and plain text. Each should log one "Failed" line under EventHelper and send nothing to
        // the analytics SDK.
        EventHelper.LogEvent("level_end", "{level");
        EventHelper.setSuperProperties("[1]");
        EventHelper.user_set("not json");

        assertEquals(Collections.emptyList(), UnityHost.logs("AnalyticsSDK"));
        assertEquals(3, UnityHost.logs("EventHelper").stream().filter(m -> m.contains("Failed")).count());
    }

    @Test
    public void logAdEventSendsThePlaceOnlyWhileLogAdEventAutoIsOn() throws Exception {
        // The flag is set directly on the shared SDKHelper.nativeConfig, so LogAdEvent reads it on
        // each call.
        SDKHelper.nativeConfig.logAdEventAuto = false;
        EventHelper.LogAdEvent("eyu_ad_banner_ad_click", "banner_main");
        assertNull(UnityHost.lastEvent("eyu_ad_banner_ad_click"));

        SDKHelper.nativeConfig.logAdEventAuto = true;
        EventHelper.LogAdEvent("eyu_ad_banner_ad_click", "banner_main");
        assertEquals("banner_main", UnityHost.lastEvent("eyu_ad_banner_ad_click").getString("placeId"));
    }

    @Test
    public void userPropertiesChangeTheProfile() throws Exception {
        // Starting from an empty profile, the expected trace is: set gives ann and vip; setOnce
        // keeps ann and adds only first_day; add 5 then 2 gives coins 7; the appends join into
        // [sword, shield]; unset removes vip. The comparison is of toString output, so key order
        // counts too.
        EventHelper.user_delete();
        EventHelper.user_set("{\"name\":\"ann\",\"vip\":true}");
        EventHelper.user_setOnce("{\"name\":\"bob\",\"first_day\":\"mon\"}");
        EventHelper.user_add("coins", 5);
        EventHelper.user_add("coins", 2);
        EventHelper.user_append("{\"items\":[\"sword\"]}");
        EventHelper.user_append("{\"items\":[\"shield\"]}");
        EventHelper.user_unset(new String[]{"vip"});

        assertEquals(new JSONObject("{\"name\":\"ann\",\"first_day\":\"mon\",\"coins\":7,"
                + "\"items\":[\"sword\",\"shield\"]}").toString(), UnityHost.lastLog("profile ").toString());
        EventHelper.user_delete();
        assertEquals("{}", UnityHost.lastLog("profile ").toString());
    }
}
