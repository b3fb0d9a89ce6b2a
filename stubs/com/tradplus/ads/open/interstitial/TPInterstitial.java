/*
 * Stand-in for the TradPlus ad SDK (not served here; an ad service): the interstitial, an orange
 * dialog.
 */
package com.tradplus.ads.open.interstitial;

import android.content.Context;
import android.graphics.Color;

import com.tradplus.ads.base.FullScreenAd;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * This stub never calls onAdVideoError and keeps no context, while the SDK reports a failed video
 * play through that callback.
 */
public class TPInterstitial extends FullScreenAd {
    private InterstitialAdListener mListener;

    public TPInterstitial(Context context, String unitId, boolean autoLoad) {
        super(unitId, autoLoad, "Interstitial Ad", Color.rgb(0xE6, 0x51, 0x00));
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLoaded(TPAdInfo info) {
        if (mListener != null) mListener.onAdLoaded(info);
    }

    @Override
    protected void onFailed(TPAdError error) {
        if (mListener != null) mListener.onAdFailed(error);
    }

    @Override
    protected void onShown(TPAdInfo info) {
        if (mListener != null) mListener.onAdImpression(info);
    }

    @Override
    protected void onClicked(TPAdInfo info) {
        if (mListener != null) mListener.onAdClicked(info);
    }

    @Override
    protected void onClosed(TPAdInfo info) {
        if (mListener != null) mListener.onAdClosed(info);
    }
}
