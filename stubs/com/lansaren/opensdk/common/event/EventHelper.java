package com.lansaren.opensdk.common.event;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stand-in for the analytics SDK: keeps the super properties and the user profile in memory and
 * logs each event and each profile change instead of uploading them.
 */
public class EventHelper {
    private static final String TAG = "AnalyticsSDK";
    private static EventHelper sInstance;
    private final JSONObject superProperties = new JSONObject();
    private JSONObject profile = new JSONObject();

    public static synchronized EventHelper getInstance() {
        if (sInstance == null) {
            sInstance = new EventHelper();
        }
        return sInstance;
    }

    /** Logs the event with its parameters merged over the super properties. */
    public void logEventWithJsonParams(String event, String jsonParams) {
        try {
            JSONObject merged = new JSONObject(superProperties.toString());
            merge(merged, new JSONObject(jsonParams), false);
            Log.i(TAG, "event " + event + " " + merged);
        } catch (JSONException e) {
            Log.e(TAG, "event " + event + " dropped: " + e);
        }
    }

    public void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties, false);
        Log.i(TAG, "super " + superProperties);
    }

    public void user_set(JSONObject properties) {
        merge(profile, properties, false);
        logProfile();
    }

    public void user_setOnce(JSONObject properties) {
        merge(profile, properties, true);
        logProfile();
    }

    /** Adds each number to the current value; a key that isn't set counts as 0. */
    public void user_add(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                profile.put(key, profile.optDouble(key, 0) + properties.getDouble(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, "user_add dropped: " + e);
        }
        logProfile();
    }

    /** Appends the items of each array to the list property under its key. */
    public void user_append(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONArray list = profile.optJSONArray(key);
                if (list == null) {
                    list = new JSONArray();
                    profile.put(key, list);
                }
                JSONArray items = properties.getJSONArray(key);
                for (int i = 0; i < items.length(); i++) {
                    list.put(items.get(i));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "user_append dropped: " + e);
        }
        logProfile();
    }

    public void user_unset(String[] keys) {
        for (String key : keys) {
            profile.remove(key);
        }
        logProfile();
    }

    public void user_delete() {
        profile = new JSONObject();
        logProfile();
    }

    private void logProfile() {
        Log.i(TAG, "profile " + profile);
    }

    private static void merge(JSONObject into, JSONObject from, boolean onlyNew) {
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!onlyNew || !into.has(key)) {
                    into.put(key, from.get(key));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "merge failed: " + e);
        }
    }
}
