/*
 * Shows a TradPlus native banner inside a container inflated onto the current activity, and
 * reports its state to the shared AdListener. initAd adds the container layout, creates the
 * TPNativeBanner with a listener and starts the first load. Two status fields work together:
 * mAdStatus records what the caller asked for (1 show requested, 2 showing, 3 closed), and
 * mOldAdStatus decides whether loadAd may send a new request. When a load completes, the listener
 * shows the banner if a show was requested earlier, or stops refresh if the banner was closed.
 * showAd and closeAd add or remove the banner view on the UI thread.
 */
package com.nf.tradplus;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nf.ad.AdInfo;
import com.nf.ad.AdInterface;
import com.nf.util.NFDebug;
import com.nf.util.StringUtil;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.nativead.TPNativeBanner;

public class AdNativeBanner extends AdInterface {
    private final String TAG = "TPNativeBanner---";
    ViewGroup adContainer;
    TPNativeBanner tpNativeBanner;

    private BannerAdListener mBannerAdListener;
    /**
     * Starts at 2 so the first loadAd call may send a request. loadAd sets it to 0, a failure may
     * set it to 4, and a successful show sets it back to 2.
     */
    private int mOldAdStatus = 2;//0正在加载，2正在展示，4加载失败

    public AdNativeBanner(Activity activity, String id, int type) {
        super(activity, id, type);
    }

    @Override
    public void initAd() {
        if (mIsInit){
            return ;
        }
        this.mIsInit = true;

        if (mActivity == null) {
            this.mIsInit = false;
            return;
        }

        // If initAd already runs on the UI thread, this block runs at once and adContainer is set
        // before the loadAd call at the end. Otherwise the block is posted, and that loadAd may
        // see a null container and return without loading.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                View startView = LayoutInflater.from(mActivity).
                        inflate(R.layout.tp_native_banner, null);
                if (startView != null) {
                    mActivity.addContentView(startView, params);
                    adContainer = mActivity.findViewById(R.id.ad_native_banner);
                }
            }
        });


        mBannerAdListener = new BannerAdListener() {

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                NFDebug.LogD(NFTradPlus.TAG + "AdNativeBanner onAdClicked: " + tpAdInfo.adSourceName + "被点击了");
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                NFDebug.LogD(NFTradPlus.TAG + "AdNativeBanner onAdImpression: " + tpAdInfo.adSourceName + "展示了");
            }

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                NFDebug.LogD(NFTradPlus.TAG + "AdNativeBanner onAdLoaded: " + tpAdInfo.adSourceName + "加载成功");
                mIsLoaded = true;
                if (NFTradPlus.GetAdListener() != null) {
                    AdInfo preAdInfo = AdInfo.Create();
                    preAdInfo.ecpm = tpAdInfo.ecpm;
                    preAdInfo.mType = mType;
                    preAdInfo.mStatus = 10;
                    NFTradPlus.GetAdListener().AdStatusListen(preAdInfo);
                    AdInfo.Recycle(preAdInfo);
                }
                // A show requested before the banner was ready left mAdStatus at 1, so the show
                // happens now. After closeAd (3), the banner's refresh is stopped instead.
                if (mAdStatus == 1) {
                    // Empty placeId keeps the stored mPlaceId, which the scene lookup in showAd uses.
                    showAd("");
                } else if (mAdStatus == 3) {
                    if (tpNativeBanner != null && tpNativeBanner.getMgr() != null) {
                        tpNativeBanner.getMgr().stopRefreshAd();
                    }
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                //加载广告失败
                NFDebug.LogD(NFTradPlus.TAG + "AdNativeBanner onAdLoadFailed: 加载失败，code :" + tpAdError.getErrorCode() + ", msg : " + tpAdError.getErrorMsg());
                // With the flag on, status 4 lets the next loadAd retry. With it off, mOldAdStatus
                // stays 0 after the failure, so every later loadAd returns early.
                if (NFTradPlus.IsResetNativeBannerAdStatus){
                    mOldAdStatus = 4;
                }
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                NFDebug.LogD(NFTradPlus.TAG + "AdNativeBanner onAdClosed: " + tpAdInfo.adSourceName + "广告关闭");

            }
        };

        tpNativeBanner = new TPNativeBanner(mActivity);//mActivity传入的是Activity
        tpNativeBanner.setAdListener(mBannerAdListener);
        tpNativeBanner.setAutoDestroy(false);
        loadAd();
    }

    @Override
    public void loadAd() {
        // Unless the last load failed, a request goes out only when mOldAdStatus is 2. For
        // example, 0 (a load in flight) returns here, while 2 after initialisation or after a show
        // goes on.
        if (mOldAdStatus != 4){
            if (tpNativeBanner != null && mOldAdStatus != 2) {
                NFDebug.LogD(NFTradPlus.TAG + "AdNativeBanner loadAd: 不用重新加载");
                return;
            }
            NFDebug.LogD(NFTradPlus.TAG + "AdNativeBanner loadAd:" + mOldAdStatus);
        }

        if (mActivity == null || adContainer == null)//mActivity传入的是Activity
        {
            return;
        }
        // Set before the load is posted, so a second loadAd arriving before any callback is turned
        // away by the check above.
        mOldAdStatus = 0;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tpNativeBanner != null) {
                    NFDebug.LogD(NFTradPlus.TAG + "AdNativeBanner 开始 loadAd: " + mUnitId);
                    tpNativeBanner.loadAd(mUnitId);
                }
            }
        });
    }

    @Override
    public void showAd(String placeId) {
        // A banner already on screen is left alone. Any other state, including closed (3), goes on
        // to show.
        if (mAdStatus == 2) {
            return;
        }
        if (!placeId.isEmpty()) {
            mPlaceId = placeId;
        }
        // If the ad is not loaded yet, mAdStatus stays 1 and onAdLoaded calls back here to finish
        // the show.
        mAdStatus = 1;
        String scenario = TradPlusService.getInstance().GetSceneId(mPlaceId);
        if (tpNativeBanner != null && !StringUtil.isStringEmpty(scenario)) {
            tpNativeBanner.entryAdScenario(scenario);
        }
        if (mIsLoaded) {
            mAdStatus = 2;
            // Copying 2 into mOldAdStatus lets loadAd send a new request after the banner is
            // shown.
            mOldAdStatus = mAdStatus;
            if (mActivity != null && tpNativeBanner != null && adContainer != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NFDebug.LogD(NFTradPlus.TAG + "AdNativeBanner showAd addView");
                        adContainer.addView(tpNativeBanner);
                    }
                });
            }
            AdInfo preAdInfo = AdInfo.Create();
            preAdInfo.mType = mType;
            preAdInfo.mStatus = 8;
            preAdInfo.mPlaceId = mPlaceId;
            NFTradPlus.GetAdListener().AdStatusListen(preAdInfo);
            AdInfo.Recycle(preAdInfo);
        }
    }

    @Override
    public void closeAd() {
        // Only a showing banner is removed and reported with status 15. A pending request is
        // cancelled just by setting mAdStatus to 3, which also makes a later onAdLoaded stop
        // refresh instead of showing.
        if (mAdStatus == 2) {//展示成功
            if (mActivity != null && tpNativeBanner != null && adContainer != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NFDebug.LogD(NFTradPlus.TAG + "AdNativeBanner closeAd removeView");
                        adContainer.removeView(tpNativeBanner);
                    }
                });
            }
            AdInfo preAdInfo = AdInfo.Create();
            preAdInfo.mType = mType;
            preAdInfo.mStatus = 15;
            preAdInfo.mPlaceId = mPlaceId;
            NFTradPlus.GetAdListener().AdStatusListen(preAdInfo);
            AdInfo.Recycle(preAdInfo);
        }
        mAdStatus = 3;
    }

    @Override
    public boolean isReady() {
        return mIsLoaded;
    }

    @Override
    public void onDestroy() {
        // Auto-destroy is off, so the banner is released here.
        if (tpNativeBanner != null) tpNativeBanner.onDestroy();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
