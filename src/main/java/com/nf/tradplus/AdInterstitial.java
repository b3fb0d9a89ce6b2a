/*
 * Wraps one TradPlus interstitial as an AdInterface. initAd creates the TPInterstitial with two
 * listeners and loads it, showAd plays it, and the callbacks report impression and close to
 * NFTradPlus's listener. State is shared with TradPlusService: its mIsShowInterstitial flag gates
 * isReady and is cleared on impression. The service also gets message 9310 some time after a show
 * starts and 9320 one second after a close. mAdStatus is 0 until a show starts and 2 from then on;
 * while it is 2, showAd refuses and isReady returns false.
 */
package com.nf.tradplus;

import android.app.Activity;

import com.nf.ad.AdInfo;
import com.nf.ad.AdInterface;
import com.nf.notification.NFNotification;
import com.nf.util.NFDebug;
import com.nf.util.StringUtil;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

public class AdInterstitial extends AdInterface {
    private TPInterstitial mTpInterstitial;
    /**
     * Seconds between starting a show and sending message 9310; 45 gives 45 * 1000L = 45000 ms.
     */
    private int mDelay = 45;

    public AdInterstitial(Activity activity, String unitId) {
        super(activity, unitId);
    }

    @Override
    public void initAd() {
        // A second call is ignored; mIsInit is reset when there is no activity so a later call can
        // retry.
        if (mIsInit) return;
        mIsInit = true;

        if (mActivity == null) {
            mIsInit = false;
            return;
        }

        mTpInterstitial = new TPInterstitial(mActivity, this.mUnitId, true);
        mTpInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                NFDebug.LogI("NFTradPlus AdInterstitial onAdLoaded: ");
            }

            @Override
            public void onAdFailed(TPAdError tpAdError) {
                NFDebug.LogI("NFTradPlus AdInterstitial onAdFailed: ");
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                NFDebug.LogI("NFTradPlus AdInterstitial onAdImpression: 广告" + tpAdInfo.adSourceName + "展示");
                if (NFTradPlus.GetAdListener() != null) {
                    // Cleared only when a listener exists. While it is false, isReady returns
                    // false until something else sets it again.
                    TradPlusService.getInstance().mIsShowInterstitial = false;
                    //广告状态回调
                    AdInfo preAdInfo = AdInfo.Create();
                    preAdInfo.ecpm = tpAdInfo.ecpm;
                    // Type 3 is fixed here and in the reward callbacks rather than taken from
                    // mType.
                    preAdInfo.mType = 3;
                    preAdInfo.mStatus = 8;
                    preAdInfo.mPlaceId = mPlaceId;
                    NFTradPlus.GetAdListener().AdStatusListen(preAdInfo);
                    AdInfo.Recycle(preAdInfo);
                }

            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                NFDebug.LogI("NFTradPlus AdInterstitial onAdClicked: 广告" + tpAdInfo.adSourceName + "被点击");
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                NFDebug.LogI("NFTradPlus AdInterstitial onAdClosed: 广告" + tpAdInfo.adSourceName + "被关闭");
                // The close is forwarded as OnVideoAdReward with second argument 1, while showAd's
                // refusals use 2; both pass the same "it is not ready" text.
                if (NFTradPlus.GetAdListener() != null)
                    NFTradPlus.GetAdListener().OnVideoAdReward(3, 1, mPlaceId, mUnitId, "", "it is not ready");
                //广告状态回调
                if (NFTradPlus.GetAdListener() != null) {
                    AdInfo preAdInfo = AdInfo.Create();
                    preAdInfo.ecpm = tpAdInfo.ecpm;
                    preAdInfo.mType = 3;
                    preAdInfo.mStatus = 15;
                    preAdInfo.mPlaceId = mPlaceId;
                    NFTradPlus.GetAdListener().AdStatusListen(preAdInfo);
                    AdInfo.Recycle(preAdInfo);
                }
                // Sent one second later, after both listener calls above have run.
                TradPlusService.getInstance().sendEmptyMessageDelayed(9320, 1000L);
            }

            @Override
            public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                NFDebug.LogE("NFTradPlus AdInterstitial onAdVideoError: " + tpAdError.getErrorCode() + ",ErrorMsg" + tpAdError.getErrorMsg());
            }
        });

        mTpInterstitial.setAllAdLoadListener(new LoadAdEveryLayerListener() {
            @Override
            public void onAdAllLoaded(boolean b) {
                NFDebug.LogI("NFTradPlus AdInterstitial onAdAllLoaded: 该广告位下所有广告加载结束，是否有广告加载成功 ：" + b);
            }

            @Override
            public void oneLayerLoadFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                NFDebug.LogI("NFTradPlus AdInterstitial oneLayerLoadFailed:  广告" + tpAdInfo.adSourceName + " 加载失败，code :: " + tpAdError.getErrorCode() + " , Msg :: " + tpAdError.getErrorMsg());
            }

            @Override
            public void oneLayerLoaded(TPAdInfo tpAdInfo) {
                NFDebug.LogI("NFTradPlus AdInterstitial oneLayerLoaded:  广告" + tpAdInfo.adSourceName + " 加载成功");
            }

            @Override
            public void onLoadAdStart(TPAdInfo tpAdInfo) {
                NFDebug.LogI("NFTradPlus AdInterstitial onLoadAdStart:  ：");

            }

            @Override
            public void onBiddingStart(TPAdInfo tpAdInfo) {
                NFDebug.LogI("NFTradPlus AdInterstitial onBiddingStart:  ：");

            }

            @Override
            public void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                NFDebug.LogI("NFTradPlus AdInterstitial onBiddingEnd:  ：");

            }
        });


        loadAd();
    }

    @Override
    public void loadAd() {
        if (mTpInterstitial != null)
            mTpInterstitial.loadAd();
    }

    @Override
    public void showAd(String placeId) {
        try {
            // A second show while one is in progress gets the refusal callback and leaves mPlaceId
            // unchanged.
            if (mAdStatus == 2) {
                if (NFTradPlus.GetAdListener() != null)
                    NFTradPlus.GetAdListener().OnVideoAdReward(3, 2, this.mPlaceId, mUnitId, "", "it is not ready");
                return;
            }

            this.mPlaceId = placeId;
            //关联锚点到当前实例上
            String anchor = TradPlusService.getInstance().GetSceneId(placeId);
            if (mTpInterstitial != null && !StringUtil.isStringEmpty(anchor))
                mTpInterstitial.entryAdScenario(anchor);

            //显示广告，如果该实例可用
            if (mActivity != null && mTpInterstitial != null && mTpInterstitial.isReady()) {
                // Set before the posted show runs, so a repeated showAd or isReady call already
                // sees the ad as busy.
                mAdStatus = 2;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTpInterstitial.showAd(mActivity, anchor);
                    }
                });
                // With mDelay at 45, the service receives message 9310 45 seconds after this call.
                TradPlusService.getInstance().sendEmptyMessageDelayed(9310, mDelay * 1000L);
            } else {
                if (NFTradPlus.GetAdListener() != null)
                    NFTradPlus.GetAdListener().OnVideoAdReward(3, 2, this.mPlaceId, mUnitId, "", "it is not ready");
            }
        } catch (Exception e) {
            // An exception is logged and pushed as "postCatchedException" instead of reaching the
            // caller; no reward or status callback is sent for it.
            NFDebug.LogE(e.getMessage());
            NFNotification.Push("postCatchedException", "customize", e.getMessage());
        }
    }

    @Override
    public boolean isReady() {
        // Ready only when no show has started (status 0), the service flag allows interstitials
        // and the SDK reports a loaded ad.
        if (mAdStatus == 2) return false;
        if (mTpInterstitial != null && mAdStatus == 0 && TradPlusService.getInstance().mIsShowInterstitial)
            return mTpInterstitial.isReady();
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
}
