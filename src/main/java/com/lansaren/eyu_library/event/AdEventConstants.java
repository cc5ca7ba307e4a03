/*
 * String constants naming ad lifecycle events for four ad kinds: interstitial, native, rewarded
 * video and banner. Each value is built as eyu_ad_ plus the kind plus _ad_ plus the stage, so the
 * interstitial click becomes eyu_ad_inter_ad_click. Every kind has load_require, load_success,
 * load_failed, show_require, show_start, click, impression and close. Only interstitial adds skip,
 * only reward adds reward, and only banner adds render_success, render_failed and dislike. When a
 * constant is passed to EventHelper.LogAdEvent, the value, not the field name, becomes the event
 * name, so editing a value renames the recorded event.
 */
package com.lansaren.eyu_library.event;

/**
 * All fields are public static final Strings set from literals, so the Java compiler copies their
 * values into any class that reads them. After a value changes, classes compiled against the old
 * one keep the old text until they are recompiled.
 */
public class AdEventConstants {
    //插屏广告
    //开始拉取广告
    public final static String inter_ad_load_require = "eyu_ad_inter_ad_load_require";
    //广告拉取成功
    public final static String inter_ad_load_success = "eyu_ad_inter_ad_load_success";
    //用户跳过
    public final static String inter_ad_skip = "eyu_ad_inter_ad_skip";
    //广告拉取失败
    public final static String inter_ad_load_failed = "eyu_ad_inter_ad_load_failed";
    //开始显示插屏广告
    public final static String inter_ad_show_start = "eyu_ad_inter_ad_show_start";
    //广告被点击
    public final static String inter_ad_click = "eyu_ad_inter_ad_click";
    //广告被展示
    public final static String inter_ad_impression = "eyu_ad_inter_ad_impression";
    //广告关闭事件
    public final static String inter_ad_close = "eyu_ad_inter_ad_close";
    //尝试展示插屏广告
    public final static String inter_ad_show_require = "eyu_ad_inter_ad_show_require";

    //原生广告
    //开始拉取广告
    public final static String native_ad_load_require = "eyu_ad_native_ad_load_require";

    //广告拉取成功
    public final static String native_ad_load_success = "eyu_ad_native_ad_load_success";
    //广告拉取失败
    public final static String native_ad_load_failed = "eyu_ad_native_ad_load_failed";
    //开始展示广告
    public final static String native_ad_show_start = "eyu_ad_native_ad_show_start";
    //尝试展示广告
    public final static String native_ad_show_require = "eyu_ad_native_ad_show_require";
    //广告点击
    public final static String native_ad_click = "eyu_ad_native_ad_click";
    //广告展示
    public final static String native_ad_impression = "eyu_ad_native_ad_impression";
    //广告关闭事件
    public final static String native_ad_close= "eyu_ad_native_ad_close";

    //reward/激励视频广告
    //开始拉取广告
    public final static String reward_ad_load_require = "eyu_ad_reward_ad_load_require";
    //广告拉取成功
    public final static String reward_ad_load_success = "eyu_ad_reward_ad_load_success";
    //广告拉取失败
    public final static String reward_ad_load_failed = "eyu_ad_reward_ad_load_failed";
    //开始展示广告
    public final static String reward_ad_show_start = "eyu_ad_reward_ad_show_start";
    //广告点击
    public final static String reward_ad_click = "eyu_ad_reward_ad_click";
    //广告展示
    public final static String reward_ad_impression = "eyu_ad_reward_ad_impression";
    //广告关闭事件
    public final static String reward_ad_close = "eyu_ad_reward_ad_close";
    //激励广告发放奖励
    public final static String reward_ad_reward = "eyu_ad_reward_ad_reward";
    //尝试展示激励视频
    public final static String reward_ad_show_require = "eyu_ad_reward_ad_show_require";

    //横幅广告
    //开始拉取广告
    public final static String banner_ad_load_require = "eyu_ad_banner_ad_load_require";
    //广告拉取成功
    public final static String banner_ad_load_success = "eyu_ad_banner_ad_load_success";
    //广告拉取失败
    public final static String banner_ad_load_failed = "eyu_ad_banner_ad_load_failed";
    //开始展示广告
    public final static String banner_ad_show_start = "eyu_ad_banner_ad_show_start";
    //广告点击
    public final static String banner_ad_click = "eyu_ad_banner_ad_click";
    //广告展示
    public final static String banner_ad_impression = "eyu_ad_banner_ad_impression";
    //广告关闭事件
    public final static String banner_ad_close = "eyu_ad_banner_ad_close";
    //尝试展示广告
    public final static String banner_ad_show_require= "eyu_ad_banner_ad_show_require";
    //自渲染广告模板渲染成功回调
    public final static String banner_ad_render_success = "eyu_ad_banner_ad_render_success";
    //自渲染广告模板渲染失败回调
    public final static String banner_ad_render_failed = "eyu_ad_banner_ad_render_failed";
    //自渲染广告视频点击关闭按钮回调
    public final static String banner_ad_dislike = "eyu_ad_banner_ad_dislike";


}
