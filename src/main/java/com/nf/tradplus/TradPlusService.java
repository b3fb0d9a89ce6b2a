/*
 * initActivity builds one ad object per type and drops any type whose unit id is empty; showAd and
 * closeAd then reach the ads by type. A main-looper Handler runs both the delayed first initAd
 * calls and messages 9310 and 9320 sent with sendEmptyMessageDelayed. Either message resets the
 * interstitial's status, and 9320 also cancels a pending 9310 and reloads the interstitial and
 * video ads.
 */
package com.nf.tradplus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nf.ad.AdBase;
import com.nf.ad.AdInterface;
import com.nf.util.NFDebug;
import com.nf.util.StringUtil;
import com.tradplus.ads.open.TradPlusSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The AdBase delegate: holds one ad per type (1 banner, 2 native banner, 3 interstitial,
 * 4 rewarded video, 5 splash, 6 top native banner) for each unit id that is set.
 */
public class TradPlusService extends AdBase {
    private static TradPlusService instance = null;

    /**
     * Cleared by an interstitial or video impression; set again by message 9320 or 9310.
     */
    public boolean mIsShowInterstitial = true;

    private final Map<Integer, AdInterface> mAds = new HashMap<>();
    private Handler mHandler;

    public static TradPlusService getInstance() {
        if (instance == null) {
            instance = new TradPlusService();
            // setDelegate writes AdBase's static field, so from the first getInstance call on,
            // AdBase.getDelegate returns this instance.
            instance.setDelegate(instance);
        }
        return instance;
    }

    public void initActivity(Activity activity, String strategyData, boolean isLive) {
        // A second initActivity drops the old handler's pending initAd runs and messages, so ads
        // built for the previous activity never initialise late.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onMessage(msg.what);
            }
        };
        // Ads are built again on every call, never reused.
        mAds.clear();
        // The SDK is set up with the app id before any ad object exists.
        TradPlusSdk.initSdk(activity, NFTradPlus.AppId);
        // Splash has delay 0, so it initialises at once inside this call; the others wait their
        // configured delays, and types 2 and 6 share the native banner delay.
        addAd(5, new AdSplash(activity, NFTradPlus.Splash_UnitId), 0);
        addAd(1, new AdBanner(activity, NFTradPlus.Banner_UnitId, 1), NFTradPlus.BannerDelay);
        addAd(2, new AdNativeBanner(activity, NFTradPlus.NativeBanner_UnitId, 2), NFTradPlus.NativeBannerDelay);
        addAd(6, new AdNativeBanner(activity, NFTradPlus.NativeBanner_Top_UnitId, 6), NFTradPlus.NativeBannerDelay);
        addAd(3, new AdInterstitial(activity, NFTradPlus.Interstitial_UnitId), NFTradPlus.InterstitialDelay);
        addAd(4, new AdReward(activity, NFTradPlus.Reward_UnitId), NFTradPlus.RewardDelay);
    }

    /**
     * Keeps the ad when its unit id is set, and initialises it after delay unless ads load at
     * their first show.
     */
    private void addAd(int type, final AdInterface ad, int delay) {
        // An empty or null unit id leaves the type out of mAds, so later showAd and closeAd calls
        // for it find nothing.
        if (StringUtil.isStringEmpty(ad.mUnitId)) return;
        mAds.put(type, ad);
        // With manual loading the ad is kept but not initialised here; showAd initialises it on
        // first use.
        if (NFTradPlus.IsManualLoad) return;
        // The delay is in milliseconds on the main looper: 0 or less runs initAd right away, and
        // 3000 would run it 3 s after initActivity.
        if (delay <= 0) {
            ad.initAd();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ad.initAd();
                }
            }, delay);
        }
    }

    private void onMessage(int what) {
        if (what != 9320 && what != 9310) return;
        mIsShowInterstitial = true;
        AdInterface interstitial = mAds.get(3);
        if (interstitial != null) interstitial.mAdStatus = 0;
        if (what == 9320) {
            // An interstitial or video closed: the watchdog is no longer needed.
            mHandler.removeMessages(9310);
            // Only 9320 reloads, and types left out for an empty unit id are skipped.
            if (interstitial != null) interstitial.loadAd();
            AdInterface reward = mAds.get(4);
            if (reward != null) reward.loadAd();
        }
    }

    public void sendEmptyMessageDelayed(int what, long delayMillis) {
        // Does nothing before initActivity has created the handler.
        if (mHandler != null) mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public String GetSceneId(String placeId) {
        return NFTradPlus.GetSceneId(placeId);
    }

    @Override
    public void showAd(int type, String placeId) {
        AdInterface ad = mAds.get(type);
        if (ad == null) {
            NFDebug.LogE(NFTradPlus.TAG + "no ad of type " + type + ": its unit id is not set");
            return;
        }
        // This runs initAd before every show for as long as the ad leaves mIsInit false.
        if (NFTradPlus.IsManualLoad && !ad.mIsInit) ad.initAd();
        ad.showAd(placeId);
    }

    @Override
    public void closeAd(int type) {
        AdInterface ad = mAds.get(type);
        // A type with no ad is ignored without a log line.
        if (ad != null) ad.closeAd();
    }

    public void onDestroy() {
        // Passes onDestroy on to each ad held, in the map's iteration order.
        for (AdInterface ad : mAds.values()) ad.onDestroy();
    }
}
