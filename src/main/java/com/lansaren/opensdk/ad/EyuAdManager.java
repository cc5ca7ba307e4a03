/*
 * A singleton front that forwards almost every call to the single AdController it captures when
 * constructed. It can be set up either through preInit, which runs immediately, or through config.
 * config only initialises the controller once SdkInitializer runs the callback it is given.
 * Loading goes through the deprecated per-format load methods, which call mAdController.loadAd.
 * The two current loadAd overloads have empty bodies. The show overloads split into a full-screen
 * path that takes an Activity and a container path that also takes a ViewGroup. Every AdFormat
 * argument is ignored.
 */
package com.lansaren.opensdk.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.lansaren.opensdk.ad.base.AdConfigManager;
import com.lansaren.opensdk.ad.base.listener.SplashListener;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.core.AdController;
import com.lansaren.opensdk.ad.core.SdkInitializer;

public class EyuAdManager {

    private static EyuAdManager instance;
    private final AdController mAdController;

    /**
     * synchronized makes concurrent first calls build only one manager, and therefore read
     * AdController.getInstance only once through the constructor.
     */
    public synchronized static EyuAdManager getInstance() {
        if (instance == null) {
            instance = new EyuAdManager();
        }
        return instance;
    }

    private EyuAdManager() {
        // Stored in a final field, so every method below delegates to this one controller
        // reference.
        mAdController = AdController.getInstance();
    }

    @Deprecated
    public int getLoadAdTimeout() {
        return AdConfigManager.getInstance().getLoadAdTimeout();
    }

    @Deprecated
    public boolean isRunningOnMainThread() {
        // True only when called on the thread that owns the main Looper, the Android UI thread.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * The body is empty, so calling this loads nothing. Loading happens through
     * mAdController.loadAd, which the deprecated load methods below call.
     */
    public void loadAd(AdFormat format, String codeid) {
        //空实现
    }

    public void config(final Activity activity, final AdConfig adConfig,
                       final EyuAdsListener adsListener) {
        // The controller is initialised only inside this Runnable, so its setup happens whenever
        // SdkInitializer invokes the callback, not necessarily before config returns.
        SdkInitializer.getInstance().init(activity, adConfig, new Runnable() {
            @Override
            public void run() {
                mAdController.setReportAllEvent(adConfig.getReportEvent());
                // The application context is passed instead of the Activity, so the controller
                // does not keep a reference to the Activity that called config.
                mAdController.init(activity.getApplicationContext(), adConfig.getPlatformParameters(),
                        adsListener);
            }
        });
    }

    public void preInit(Context context, AdConfig config) {
        // The same order as in config applies here: the report flag is set on the controller
        // before its preInit, and SdkInitializer is pre-initialised between the two steps with the
        // same context and config.
        mAdController.setReportAllEvent(config.getReportEvent());
        SdkInitializer.getInstance().preInit(context, config);
        mAdController.preInit(context, config.getPlatformParameters());
    }

    /**
     * Empty like the AdFormat overload above; callers who expect a load must use the deprecated
     * load methods.
     */
    public void loadAd(String codeid) {
        //空实现
    }

    public void show(Activity activity, String codeid) {
        mAdController.show(activity, codeid);
    }

    /**
     * closeCallback is handed to the controller unchanged; when it runs is decided inside
     * AdController.
     */
    public void show(Activity activity, String codeid, Runnable closeCallback) {
        mAdController.show(activity, codeid, closeCallback);
    }

    /**
     * format is never read, so this behaves exactly like show(activity, codeid).
     */
    @Deprecated
    public void show(AdFormat format, Activity activity, String codeid) {
        mAdController.show(activity, codeid);
    }

    @Deprecated
    public void show(AdFormat format, Activity activity, String codeid, Runnable closeCallback) {
        mAdController.show(activity, codeid, closeCallback);
    }

    /**
     * This is the container path, the same one that the deprecated showNativeAd and showBannerAd
     * reach.
     */
    public void show(Activity activity, ViewGroup container, String codeid) {
        mAdController.show(activity, container, codeid);
    }

    @Deprecated
    public void show(AdFormat format, Activity activity, ViewGroup container, String codeid) {
        mAdController.show(activity, container, codeid);
    }

    public void showSplash(Activity activity, ViewGroup container, String codeid,
                           SplashListener splashListener) {
        mAdController.showSplash(activity, container, codeid, splashListener);
    }

    public String getLoadedGroup(String codeid) {
        return mAdController.getLoadedGroup(codeid);
    }

    public double getLoadedGroupValue(String codeid) {
        return mAdController.getLoadedGroupValue(codeid);
    }

    public boolean isAdLoaded(String codeid) {
        return mAdController.isAdLoaded(codeid);
    }

    public boolean isHighGroupLoaded(String codeid) {
        return mAdController.isHighGroupLoaded(codeid);
    }

    @Deprecated
    public boolean isHighGroupLoaded(AdFormat format, String codeid) {
        return mAdController.isHighGroupLoaded(codeid);
    }

    @Deprecated
    public boolean isAdLoaded(AdFormat format, String codeid) {
        return mAdController.isAdLoaded(codeid);
    }

    public void hideNativeAd(Activity activity, String codeid) {
        mAdController.hideNativeAd(activity, codeid);
    }


    /**
     * Unlike isAdLoaded, the banner failure checks also pass the Activity, so the answer is looked
     * up per Activity as well as per code id.
     */
    public boolean isBannerLoadFailed(Activity activity, String codeid) {
        return mAdController.isBannerLoadFailed(activity, codeid);
    }

    public boolean isBannerShowFailed(Activity activity, String codeid) {
        return mAdController.isBannerShowFailed(activity, codeid);
    }

    /**
     * deprecated methods begin
     **/

    /**
     * 加载广告
     *
     * @param codeId 广告代码位id
     */
    @Deprecated
    public void loadRewardedVideoAd(String codeId) {
        // Every deprecated per-format loader makes this same call. The ad kind in the method name
        // is never passed on, so only codeId reaches the controller.
        mAdController.loadAd(codeId);
    }

    /**
     * 加载广告
     *
     * @param codeId 广告代码位id
     */
    @Deprecated
    public void loadInterstitialAd(String codeId) {
        mAdController.loadAd(codeId);
    }

    @Deprecated
    public void loadAllInterstitialAd(String codeid) {
        // This is the only method here that reaches loadAllAd instead of loadAd.
        mAdController.loadAllAd(codeid);
    }

    /**
     * 加载插屏式广告
     *
     * @param codeId 广告代码位id
     */
    @Deprecated
    public void loadInterRewardAd(String codeId) {
        mAdController.loadAd(codeId);
    }

    /**
     * 加载原生广告
     *
     * @param codeId 广告代码位id
     */
    @Deprecated
    public void loadNativeAd(String codeId) {
        mAdController.loadAd(codeId);
    }

    /**
     * 加载横幅广告
     *
     * @param codeId 广告代码位id
     */
    @Deprecated
    public void loadBannerAd(String codeId) {
        mAdController.loadAd(codeId);
    }

    /**
     * 显示广告
     *
     * @param codeId 广告代码位id
     */
    @Deprecated
    public void showInterstitialAd(Activity activity, String codeId) {
        mAdController.show(activity, codeId);
    }

    /**
     * 显示广告
     *
     * @param codeId 广告代码位id
     */
    @Deprecated
    public void showRewardedVideoAd(Activity activity, String codeId) {
        mAdController.show(activity, codeId);
    }

    /**
     * 显示插屏式广告
     *
     * @param codeId 广告代码位id
     */
    @Deprecated
    public void showInterRewardAd(Activity activity, String codeId) {
        mAdController.show(activity, codeId);
    }

    /**
     * 显示原生广告
     *
     * @param codeId 广告代码位id
     */
    @Deprecated
    public void showNativeAd(Activity activity, ViewGroup container, String codeId) {
        mAdController.show(activity, container, codeId);
    }

    /**
     * 显示横幅广告
     *
     * @param codeId 广告代码位id
     */
    @Deprecated
    public void showBannerAd(Activity activity, ViewGroup container, String codeId) {
        mAdController.show(activity, container, codeId);
    }

    @Deprecated
    public boolean isNativeAdLoaded(String codeId) {
        return mAdController.isAdLoaded(codeId);
    }

    @Deprecated
    public boolean isInterstitialAdLoaded(String codeId) {
        return mAdController.isAdLoaded(codeId);
    }

    @Deprecated
    public boolean isInterRewardAdLoaded(String codeId) {
        return mAdController.isAdLoaded(codeId);
    }

    /**
     * 代码位广告是否加载成功
     *
     * @param codeId 广告代码位id
     */
    @Deprecated
    public boolean isRewardAdLoaded(String codeId) {
        return mAdController.isAdLoaded(codeId);
    }

    @Deprecated
    public boolean isBannerAdLoaded(String codeId) {
        return mAdController.isAdLoaded(codeId);
    }


    /**
     * deprecated methods end
     **/

    public void onAppVisibleChange(boolean appVisible) {
        mAdController.onAppVisibleChange(appVisible);
    }

    public void onResume(Activity activity) {
        mAdController.onResume(activity);
    }

    public void onPause(Activity activity) {
        mAdController.onPause(activity);
    }

    public void onStop(Activity activity) {
        mAdController.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        mAdController.onDestroy(activity);
    }

    @Deprecated
    public void resume(Context context) {
        // A Context that is not an Activity is ignored without any error, so resume and pause do
        // nothing for application or service contexts.
        if (context instanceof Activity) {
            onResume((Activity) context);
        }
    }

    @Deprecated
    public void pause(Context context) {
        if (context instanceof Activity) {
            onPause((Activity) context);
        }
    }

    @Deprecated
    public void destoryCurrent(Activity activity) {
        // destoryCurrent, destroyCurrent and onDestroy all end in the same mAdController.onDestroy
        // call.
        destroyCurrent(activity);
    }

    @Deprecated
    public void destroyCurrent(Activity activity) {
        onDestroy(activity);
    }
}
