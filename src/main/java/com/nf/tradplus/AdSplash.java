/*
 * Loads a TradPlus splash ad into a container inflated onto the activity and, by default, shows it
 * as soon as it loads. initAd posts the container inflation to the UI thread, creates the TPSplash
 * with a listener, then calls loadAd, whose UI-thread block passes that container to the SDK.
 * setLevelHomeStatus decides whether a loaded ad is shown automatically or left for a later showAd
 * call.
 */
package com.nf.tradplus;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nf.ad.AdInterface;
import com.nf.util.NFDebug;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;

public class AdSplash extends AdInterface {

    TPSplash tpSplash;
    ViewGroup adContainer;

    private boolean mIsLevelHome = false;

    public AdSplash(Activity activity, String id) {
        super(activity, id);
    }

    /**
     * Must be set before the load finishes to stop the automatic show.
     */
    public void setLevelHomeStatus(boolean status){
        this.mIsLevelHome = status;
    }

    @Override
    public void initAd() {
        if (mIsInit){
            return ;
        }
        this.mIsInit = true;

        // A missing activity clears the flag again, so a later call can retry.
        if (mActivity == null)
        {
            this.mIsInit = false;
            return;
        }

        // This block and the one in loadAd both go through runOnUiThread in that order, so the
        // container is looked up before tpSplash.loadAd receives it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                View startView = LayoutInflater.from(mActivity).
                        inflate(R.layout.tp_splash, null);
                if (startView != null) {
                    mActivity.addContentView(startView, params);
                    adContainer = mActivity.findViewById(R.id.splash_container);
                }
            }
        });

        tpSplash = new TPSplash(mActivity, mUnitId);
        tpSplash.setAdListener(new SplashAdListener() {

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                NFDebug.LogI(NFTradPlus.TAG + "AdSplash onAdClicked: ");
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                NFDebug.LogI(NFTradPlus.TAG + "AdSplash onAdImpression: ");
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                NFDebug.LogI(NFTradPlus.TAG + "AdSplash onAdClosed: ");
            }

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo,TPBaseAd baseAd) {
                NFDebug.LogI(NFTradPlus.TAG + "AdSplash onAdLoaded: ");
                // With the home flag set, the loaded splash waits for an explicit showAd. The
                // empty place id makes no difference, since showAd here ignores it.
                if (!mIsLevelHome){
                    showAd("");
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                //加载广告失败
                NFDebug.LogI(NFTradPlus.TAG + "AdSplash onAdFailed: " + tpAdError.getErrorMsg());
            }
        });
        loadAd();
    }

    @Override
    public void loadAd() {
        if (mActivity != null)//mActivity传入的是Activity
        {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Relies on initAd having created tpSplash, because this block has no null
                    // check.
                    tpSplash.loadAd(adContainer);
                }
            });
        }
    }

    @Override
    public void showAd(String placeId) {
        // placeId is ignored. Showing depends only on tpSplash existing, and isReady reports false
        // until it does.
        if (mActivity != null)//mActivity传入的是Activity
        {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tpSplash != null){
                        tpSplash.showAd();
                    }
                }
            });
        }
    }

    @Override
    public boolean isReady() {
        if (tpSplash != null) {
            return tpSplash.isReady();
        }
        return false;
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
