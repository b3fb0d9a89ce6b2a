/*
 * Wraps a TradPlus rewarded video. initAd builds the TPReward with its listeners and loadAd
 * requests an ad. showAd enters the place's scenario and shows the ad on the UI thread, or reports
 * result 2 through OnVideoAdReward when nothing is ready or an exception occurs. The reward
 * outcome spans callbacks: onAdReward sets mIsRewardedVideoComplete, and onAdClosed reads it to
 * report result 1 or 4, sends status 15, clears the flag and asks TradPlusService to send message
 * 9320 one second later. Impressions report status 8 with the ecpm and clear TradPlusService's
 * mIsShowInterstitial flag.
 */
package com.nf.tradplus;

import android.app.Activity;

import com.nf.ad.AdInfo;
import com.nf.ad.AdInterface;
import com.nf.util.NFDebug;
import com.nf.util.StringUtil;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

public class AdReward extends AdInterface {

    private TPReward mTpReward = null;
    private boolean mIsRewardedVideoComplete = false;


    public AdReward(Activity activity, String id) {
        super(activity, id);
    }

    @Override
    public void initAd() {
        if (mIsInit){
            return ;
        }
        // The flag is set before the activity check and reset when there is no activity, so a
        // later initAd can try again. Once it is set, repeated calls do nothing.
        this.mIsInit = true;

        if (mActivity == null)
        {
            this.mIsInit = false;
            return;
        }
        try {
            mTpReward = new TPReward(mActivity, mUnitId, true);
            mTpReward.setAdListener(new RewardAdListener() {

                @Override
                public void onAdLoaded(TPAdInfo tpAdInfo) {
                    NFDebug.LogI(NFTradPlus.TAG + "AdReward onAdLoaded: 广告加载成功");
                }

                @Override
                public void onAdClicked(TPAdInfo tpAdInfo) {
                    NFDebug.LogI(NFTradPlus.TAG + "AdReward onAdClicked: 广告"+tpAdInfo.adSourceName+"被点击");
                }

                @Override
                public void onAdImpression(TPAdInfo tpAdInfo) {
                    TradPlusService.getInstance().mIsShowInterstitial = false;
                    NFDebug.LogI(NFTradPlus.TAG + "AdReward onAdImpression: 广告"+tpAdInfo.adSourceName+"展示");
                    if (NFTradPlus.GetAdListener() != null) {
                        AdInfo preAdInfo = AdInfo.Create();
                        preAdInfo.ecpm = tpAdInfo.ecpm;
                        preAdInfo.mType = 4;
                        preAdInfo.mStatus = 8;
                        preAdInfo.mPlaceId = mPlaceId;
                        NFTradPlus.GetAdListener().AdStatusListen(preAdInfo);
                        AdInfo.Recycle(preAdInfo);
                    }
                }

                @Override
                public void onAdFailed(TPAdError error) {
                    NFDebug.LogI(NFTradPlus.TAG + "AdReward onAdFailed: ");
                }

                @Override
                public void onAdClosed(TPAdInfo tpAdInfo) {
                    NFDebug.LogI("AdReward onAdClosed: 广告"+tpAdInfo.adSourceName+"被关闭");
                    if (NFTradPlus.GetAdListener() != null) {
                        // Result 4 is passed when the video closes before onAdReward arrived, and
                        // 1 when it did. Both use type 4, the same type as in the status reports.
                        if (!mIsRewardedVideoComplete) {
                            NFTradPlus.GetAdListener().OnVideoAdReward(4, 4, mPlaceId,mUnitId,"","");
                        }else {
                            NFTradPlus.GetAdListener().OnVideoAdReward(4, 1, mPlaceId,mUnitId,"","");
                        }
                        AdInfo preAdInfo = AdInfo.Create();
                        preAdInfo.ecpm = tpAdInfo.ecpm;
                        preAdInfo.mType = 4;
                        preAdInfo.mStatus = 15;
                        preAdInfo.mPlaceId = mPlaceId;
                        NFTradPlus.GetAdListener().AdStatusListen(preAdInfo);
                        AdInfo.Recycle(preAdInfo);
                    }
                    // Cleared after reporting, so the next video does not start with a reward
                    // carried over.
                    mIsRewardedVideoComplete = false;
                    TradPlusService.getInstance().sendEmptyMessageDelayed(9320,1000);
                }

                @Override
                public void onAdReward(TPAdInfo tpAdInfo) {
                    NFDebug.LogI(NFTradPlus.TAG + "AdReward onAdReward: 奖励项目："+tpAdInfo.currencyName+" ， 奖励数量："+tpAdInfo.amount);
                    // A reward counts only if it arrives before onAdClosed, which reads this flag
                    // and then clears it.
                    mIsRewardedVideoComplete = true;
                }

                @Override
                public void onAdPlayAgainReward(TPAdInfo tpAdInfo) {

                }

                @Override
                public void onAdVideoError(TPAdInfo adInfo, TPAdError error) {
                    // 播放出错
                    try {
                        if (NFTradPlus.GetAdListener() != null) {
                            AdInfo preAdInfo = AdInfo.Create();
                            preAdInfo.mType = 4;
                            preAdInfo.mStatus = 2;
                            preAdInfo.mPlaceId = mPlaceId;
                            preAdInfo.mErrorCode = String.valueOf(error.getErrorCode());
                            preAdInfo.mErrorMessage = error.getErrorMsg();
                            NFTradPlus.GetAdListener().AdStatusListen(preAdInfo);
                        }
                    }catch (Error e){

                    }
                }
            });

            mTpReward.setAllAdLoadListener(new LoadAdEveryLayerListener() {


                @Override
                public void onAdAllLoaded(boolean allLoaded) {
                    NFDebug.LogI(NFTradPlus.TAG + "AdReward onAdAllLoaded: 该广告位下所有广告加载结束，是否有广告加载成功 ："+allLoaded);
                }

                @Override
                public void onLoadAdStart(TPAdInfo info) {

                }

                @Override
                public void onBiddingStart(TPAdInfo info) {

                }

                @Override
                public void onBiddingEnd(TPAdInfo info, TPAdError error) {

                }

                @Override
                public void oneLayerLoaded(TPAdInfo tpAdInfo) {
                    // 单个层级或者waterfall的一条广告加载成功的回调
                    NFDebug.LogI(NFTradPlus.TAG + "AdReward oneLayerLoaded:  广告"+tpAdInfo.adSourceName+" 加载成功");

                }

                @Override
                public void oneLayerLoadFailed(TPAdError error, TPAdInfo tpAdInfo) {
                    // 单个层级或者waterfall的一条广告加载失败的回调
                    NFDebug.LogI(NFTradPlus.TAG + "AdReward oneLayerLoadFailed:  广告"+tpAdInfo.adSourceName+" 加载失败，code :: " + error.getErrorCode() + " , Msg :: " + error.getErrorMsg());

                }

            });

        } catch (Exception e) {
            // If building the TPReward fails, the stack trace is printed and mIsInit stays true,
            // so mTpReward can stay null. loadAd then does nothing, and showAd reports failure.
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd() {
        if (mTpReward != null)
        {
            mTpReward.loadAd();
        }
    }

    @Override
    public void showAd(String placeId) {
        try {
            // The place id is stored even when empty, and the same id picks the scenario. An empty
            // scenario is not entered, but it is still passed to showAd.
            mPlaceId = placeId;
            String scenario = TradPlusService.getInstance().GetSceneId(placeId);
            if (mTpReward != null && !StringUtil.isStringEmpty(scenario)) {
                mTpReward.entryAdScenario(scenario);
            }

            // The show is posted to the UI thread only when the SDK reports an ad ready. Otherwise
            // result 2 is sent straight away from the calling thread.
            if (mTpReward != null && mTpReward.isReady()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTpReward.showAd(mActivity, scenario);
                    }
                });
            } else {
                showAdFailed();
            }
        }catch (Exception e){
            e.printStackTrace();
            showAdFailed();
        }
    }

    @Override
    public boolean isReady() {
        if (mTpReward != null) {
            // Returns true only when a TPReward exists and reports ready. isReady is queried
            // twice, and the second answer is the one returned.
            if (mTpReward.isReady()){
                return mTpReward.isReady();
            }
        }
        return false;
    }

    private void showAdFailed() {
        if (NFTradPlus.GetAdListener() != null) {
            NFTradPlus.GetAdListener().OnVideoAdReward(4, 2,mPlaceId,mUnitId,"","");
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
