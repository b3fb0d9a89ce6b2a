/*
 * Stand-in for the TradPlus ad SDK (not served here; an ad service): the splash ad, a teal block
 * in the container that it was loaded into. A tap on "Skip" closes it.
 */
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tradplus.ads.base.StandInAd;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public class TPSplash {
    private final Context mContext;
    private final String mUnitId;
    private SplashAdListener mListener;
    private ViewGroup mContainer;
    private TPAdInfo mAdInfo;

    public TPSplash(Context context, String unitId) {
        mContext = context;
        mUnitId = unitId;
    }

    public void setAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    public void loadAd(ViewGroup container) {
        mContainer = container;
        StandInAd.load(mUnitId, new StandInAd.Loaded() {
            @Override
            public void onResult(TPAdInfo info, TPAdError error) {
                mAdInfo = info;
                if (mListener == null) return;
                // The TPBaseAd passed here is a fresh empty object, not a loaded network ad as the
                // SDK gives.
                if (info != null) mListener.onAdLoaded(info, new TPBaseAd());
                else mListener.onAdLoadFailed(error);
            }
        });
    }

    public boolean isReady() {
        return mAdInfo != null && mContainer != null;
    }

    public void showAd() {
        if (!isReady()) return;
        final TPAdInfo info = mAdInfo;
        mAdInfo = null;
        Log.i(StandInAd.TAG, "splash show " + mUnitId);
        final LinearLayout ad = new LinearLayout(mContext);
        ad.setOrientation(LinearLayout.VERTICAL);
        Button skip = new Button(mContext);
        skip.setText("Skip");
        // Only a tap on Skip closes this stub's splash; it has no countdown, unlike the SDK's
        // splash, which also closes when its timer ends.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContainer.removeView(ad);
                if (mListener != null) mListener.onAdClosed(info);
            }
        });
        View body = StandInAd.placeholder(mContext, "Splash Ad", Color.rgb(0x00, 0x69, 0x5C));
        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onAdClicked(info);
            }
        });
        ad.addView(skip);
        ad.addView(body);
        mContainer.addView(ad);
        if (mListener != null) mListener.onAdImpression(info);
    }
}
