/*
 * Stand-in for the TradPlus ad SDK (not served here; an ad service). Not an SDK class: the view
 * both banner types share. Once loaded it holds a placeholder block; it reports an impression
 * when it goes on screen and a click when tapped.
 */
package com.tradplus.ads.base;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

public class BannerAdView extends FrameLayout {
    private final String mWord;
    private final int mColor;
    private BannerAdListener mListener;
    private TPAdInfo mAdInfo;
    private boolean mAutoDestroy = true;

    protected BannerAdView(Context context, String word, int color) {
        super(context);
        mWord = word;
        mColor = color;
    }

    public void setAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void setAutoDestroy(boolean autoDestroy) {
        mAutoDestroy = autoDestroy;
    }

    public void entryAdScenario(String sceneId) {
        Log.i(StandInAd.TAG, mWord + " entryAdScenario " + sceneId);
    }

    public void loadAd(String unitId) {
        // Any non-empty unit id loads here, so no-fill or network failures, which a real ad SDK
        // can report, never occur.
        StandInAd.load(unitId, new StandInAd.Loaded() {
            @Override
            public void onResult(TPAdInfo info, TPAdError error) {
                if (info == null) {
                    if (mListener != null) mListener.onAdLoadFailed(error);
                    return;
                }
                mAdInfo = info;
                removeAllViews();
                // The ad is a local placeholder block, not an ad fetched from a network.
                View ad = StandInAd.placeholder(getContext(), mWord, mColor);
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) mListener.onAdClicked(mAdInfo);
                    }
                });
                addView(ad);
                if (mListener != null) mListener.onAdLoaded(info);
            }
        });
    }

    public void onDestroy() {
        mListener = null;
        mAdInfo = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAdInfo != null && mListener != null) mListener.onAdImpression(mAdInfo);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAutoDestroy) {
            mAdInfo = null;
            removeAllViews();
        }
    }
}
