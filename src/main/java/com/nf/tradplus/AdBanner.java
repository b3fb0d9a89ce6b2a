/*
 * Wraps one TradPlus banner as an AdInterface. initAd builds the TPBanner and its listener,
 * inflates a container layout over the activity's content, then starts a load. mAdStatus tracks
 * the request: showAd sets 1, it becomes 2 once the banner is attached, and closeAd sets 3. A load
 * that finishes while the status is still 1 shows the banner at once, so showAd may come before or
 * after loading completes. Status changes go to NFTradPlus's listener in an AdInfo from
 * AdInfo.Create that is passed to AdInfo.Recycle right after the call.
 */
package com.nf.tradplus;

import android.app.Activity;
import android.content.res.Configuration;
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
import com.tradplus.ads.open.banner.TPBanner;

public class AdBanner extends AdInterface {
    TPBanner tpBanner;
    ViewGroup adContainer;

    public AdBanner(Activity activity, String unitId, int adType) {
        super(activity, unitId, adType);
    }

    @Override
    public void initAd() {
        // mIsInit stops a second banner from being built; it is cleared again when there is no
        // activity, so a later call can retry.
        if (mIsInit) return;
        mIsInit = true;

        if (mActivity == null) {
            mIsInit = false;
            return;
        }

        tpBanner = new TPBanner(mActivity);
        // Auto-destroy is off so the same view can be detached in closeAd and reattached in
        // showAd; onDestroy releases it.
        tpBanner.setAutoDestroy(false);
        tpBanner.setAdListener(new BannerAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                NFDebug.LogI("NFTradPlus AdBanner onAdLoaded: " + tpAdInfo.adSourceName + "加载成功");
                mIsLoaded = true;
                //广告状态回调
                if (NFTradPlus.GetAdListener() != null) {
                    AdInfo preAdInfo = AdInfo.Create();
                    preAdInfo.ecpm = tpAdInfo.ecpm;
                    preAdInfo.mType = mType;
                    preAdInfo.mStatus = 10;
                    NFTradPlus.GetAdListener().AdStatusListen(preAdInfo);
                    AdInfo.Recycle(preAdInfo);
                }

                // A show requested before the load finished (status 1) is completed here. The
                // empty placeId keeps the one stored by that earlier showAd.
                if (mAdStatus == 1) showAd("");
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                NFDebug.LogI("NFTradPlus AdBanner onAdLoadFailed: 加载失败，code :" + tpAdError.getErrorCode() + ", msg : " + tpAdError.getErrorMsg());
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                NFDebug.LogI("NFTradPlus AdBanner onAdImpression: " + tpAdInfo.adSourceName + "展示了");
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                NFDebug.LogI("NFTradPlus AdBanner onAdClicked: " + tpAdInfo.adSourceName + "被点击了");
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                NFDebug.LogI("NFTradPlus AdBanner onAdClosed: " + tpAdInfo.adSourceName + "广告关闭");
            }
        });

        // Only landscape and portrait inflate a layout. For any other orientation value
        // adContainer stays null, and showAd then never attaches the banner, though it still
        // reports status 8.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                View adBanner = null;
                int ori = mActivity.getResources().getConfiguration().orientation; //获取屏幕方向
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    adBanner = inflater.inflate(R.layout.tp_banner_landscape, null);
                } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    adBanner = inflater.inflate(R.layout.tp_banner, null);
                }

                if (adBanner != null) {
                    mActivity.addContentView(adBanner, layoutParams);
                    adContainer = mActivity.findViewById(R.id.tb_ad_banner);
                }
            }
        });

        // loadAd runs on the calling thread. When initAd is called off the UI thread, the load may
        // start before the posted container setup has run.
        loadAd();
    }

    @Override
    public void loadAd() {
        if (tpBanner != null)
            tpBanner.loadAd(this.mUnitId);
    }

    @Override
    public void showAd(String placeId) {
        // placeId must be non-null. With status 1 and nothing loaded yet, the actual display is
        // deferred to onAdLoaded.
        mAdStatus = 1; //show

        if (!placeId.isEmpty())
            this.mPlaceId = placeId;

        if (mIsLoaded) {
            mAdStatus = 2;
            //关联锚点到当前实例上
            String anchor = TradPlusService.getInstance().GetSceneId(this.mPlaceId);
            if (tpBanner != null && !StringUtil.isStringEmpty(anchor))
                tpBanner.entryAdScenario(anchor);

            //显示广告
            if (mActivity != null && adContainer != null && tpBanner != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removing first keeps addView from throwing when the banner is already a
                        // child of the container from an earlier show.
                        adContainer.removeView(tpBanner);
                        adContainer.addView(tpBanner); //把该广告实例添加到容器中
                    }
                });
            }
            //广告状态回调
            AdInfo preAdInfo = AdInfo.Create();
            preAdInfo.mType = mType;
            preAdInfo.mStatus = 8;
            preAdInfo.mPlaceId = this.mPlaceId;
            NFTradPlus.GetAdListener().AdStatusListen(preAdInfo);
            AdInfo.Recycle(preAdInfo);
        }
    }

    @Override
    public boolean isReady() {
        // True once any load has succeeded; nothing in this class sets it back to false.
        return mIsLoaded;
    }

    @Override
    public void closeAd() {
        // Only a banner that was actually attached (status 2) is removed and reported with status
        // 15.
        if (mAdStatus == 2) {
            //从容器中移除广告
            if (mActivity != null && adContainer != null && tpBanner != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adContainer.removeView(tpBanner);
                    }
                });
            }
            //广告状态回调
            AdInfo preAdInfo = AdInfo.Create();
            preAdInfo.mType = mType;
            preAdInfo.mStatus = 15;
            preAdInfo.mPlaceId = mPlaceId;
            NFTradPlus.GetAdListener().AdStatusListen(preAdInfo);
            AdInfo.Recycle(preAdInfo);
        }
        // Set on every call, so a load that completes after close does not trigger the automatic
        // show in onAdLoaded.
        mAdStatus = 3; //close
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Auto-destroy is off, so the banner is released here.
        if (tpBanner != null) tpBanner.onDestroy();
    }
}
