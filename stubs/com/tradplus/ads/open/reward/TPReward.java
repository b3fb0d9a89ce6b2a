/*
 * Stand-in for the TradPlus ad SDK (not served here; an ad service): the rewarded video, a purple
 * dialog. The video counts as watched once it has played PLAY_MILLIS; the reward comes then,
 * before the close. Closed earlier, it gives none.
 */
package com.tradplus.ads.open.reward;

import android.content.Context;
import android.graphics.Color;

import com.tradplus.ads.base.FullScreenAd;
import com.tradplus.ads.base.StandInAd;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public class TPReward extends FullScreenAd {
    public static final long PLAY_MILLIS = 5000;
    private RewardAdListener mListener;
    private Runnable mWatched;

    public TPReward(Context context, String unitId, boolean autoLoad) {
        super(unitId, autoLoad, "Rewarded Video", Color.rgb(0x6A, 0x1B, 0x9A));
    }

    public void setAdListener(RewardAdListener listener) {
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
    protected void onShown(final TPAdInfo info) {
        if (mListener != null) mListener.onAdImpression(info);
        final Runnable watched = new Runnable() {
            @Override
            public void run() {
                if (mWatched != this) return;
                mWatched = null;
                if (mListener != null) mListener.onAdReward(info);
            }
        };
        mWatched = watched;
        StandInAd.post(watched, PLAY_MILLIS);
    }

    @Override
    protected void onClicked(TPAdInfo info) {
        if (mListener != null) mListener.onAdClicked(info);
    }

    @Override
    protected void onClosed(TPAdInfo info) {
        mWatched = null;
        if (mListener != null) mListener.onAdClosed(info);
    }
}
