/*
 * Turns JSON text, maps or single key-value pairs into JSONObject instances and forwards them to
 * the com.lansaren.opensdk.common.event.EventHelper singleton, for events, super properties and
 * user properties. Ad events go through LogAdEvent, which adds a placeId entry and then funnels
 * into LogEvent(String, JSONObject). That method is the only path to logEventWithJsonParams. Every
 * member except getInstance is static, so callers never need the object that getInstance returns.
 */
package com.lansaren.eyu_library.event;

import android.util.Log;

import com.lansaren.eyu_library.SDKHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static front for com.lansaren.opensdk.common.event.EventHelper. JSON text is parsed here, and parse
 * failures are logged and dropped instead of thrown.
 */
public class EventHelper {
    private static String TAG = EventHelper.class.getSimpleName();
    private static EventHelper sInst;
    /**
     * Creates the instance lazily on the first call and returns the same one afterwards; the
     * instance carries no fields of its own.
     */
    public static EventHelper getInstance() {
        if (sInst == null) {
            sInst = new EventHelper();
        }
        return sInst;
    }

   /**
    * Only writes a log line; nothing is set up here, and no other method here depends on it being
    * called first.
    */
   public static void Init(){
        Log.i(TAG,"Init...");
   }

    public static void LogEvent(String event, String jsonStr)  {
        Log.i(TAG,"LogEvent event ="+event+" jsonStr = "+jsonStr);
        // The catch takes any Exception, not just JSONException, so malformed text is logged with
        // the event name and the event is dropped.
        try {
            JSONObject json = new JSONObject(jsonStr);
            LogEvent(event,json);
        }catch (Exception e){
            Log.e(TAG,"LogEvent Failed event="+event+"jsonStr="+jsonStr+",Error="+e);
        }
    }
    public static void LogEvent(String event, JSONObject json) {
        Log.i(TAG, "LogEvent event = "+event+" :"+json);
        // The object is serialized back to text with toString before forwarding, and a null json
        // throws here. Reached through the String overload, that throw falls inside its catch;
        // called directly, it propagates.
        com.lansaren.opensdk.common.event.EventHelper.getInstance().logEventWithJsonParams(event,json.toString());
    }

    public static void LogAdEvent(String event, String placeId) {
        LogAdEvent(event,placeId,null);
    }
    public static void LogAdEvent(String event, String placeId,HashMap<String, Object> map) {
        // When automatic ad-event logging is off, the method returns before touching the map, so
        // nothing is logged and the caller's map is left unchanged.
        if (!SDKHelper.nativeConfig.logAdEventAuto) {
            return;
        }
        try {
            if (map == null) {
                map = new HashMap<>();
            }
            // This writes into the caller's own map, adding or overwriting placeId. For example,
            // {reason=x} with placeId p1 becomes {reason=x, placeId=p1}, and the caller sees that
            // change.
            map.put("placeId", placeId);
            JSONObject json = new JSONObject(map);
            LogEvent(event, json);
        }catch (Exception e){
            Log.e(TAG, "LogAdEvent Failed:"+event+" : "+map+",Error:"+e);
        }
    }

    //设置公共事件属性
    public static void setSuperProperties(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            com.lansaren.opensdk.common.event.EventHelper.getInstance().setSuperProperties(json);
        } catch (JSONException e) {
            Log.e(TAG,"setSuperProperties Failed: jsonStr="+jsonStr+",Error="+e);
        }
    }
    //用户属性
    public static void user_set(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            com.lansaren.opensdk.common.event.EventHelper.getInstance().user_set(json);
        } catch (JSONException e) {
            Log.e(TAG,"user_set Failed:"+jsonStr+",Error:"+e);
        }
    }

    public static void user_setOnce(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            com.lansaren.opensdk.common.event.EventHelper.getInstance().user_setOnce(json);
        } catch (JSONException e) {
            Log.e(TAG,"user_setOnce Failed:"+jsonStr+",Error:"+e);
        }
    }

    //一次 一个属性
    public static void user_add(String key, int addNum) {
        try {
            JSONObject json = new JSONObject();
            // Builds a one-entry object, so user_add("coins", 5) sends {"coins":5}; a second
            // property needs a second call.
            json.put(key, addNum);
            com.lansaren.opensdk.common.event.EventHelper.getInstance().user_add(json);
        } catch (JSONException e) {
            Log.e(TAG,"user_add Failed:"+key+" :"+addNum+",Error:"+e);
        }
    }

    public static void user_append(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            com.lansaren.opensdk.common.event.EventHelper.getInstance().user_append(json);
        } catch (JSONException e) {
            Log.e(TAG,"user_append Failed:"+jsonStr+",Error:"+e);
        }
    }

    /**
     * The array goes through without conversion or a try block, so unlike the JSON-based methods
     * above, any exception from the call reaches the caller.
     */
    public static void user_unset(String[] keys) {
        com.lansaren.opensdk.common.event.EventHelper.getInstance().user_unset(keys);
    }

    public static void user_delete() {
        com.lansaren.opensdk.common.event.EventHelper.getInstance().user_delete();
    }
}
