/*
 * Stand-in for the TradPlus ad SDK (not served here; an ad service). Not an SDK class: what the
 * interstitial and the rewarded video share. A loaded ad shows as a dialog with a Close button;
 * it is used up by its show and closes when the user closes the dialog. With autoLoad it loads
 * when it is made and again after each close.
 */
package com.tradplus.ads.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

public abstract class FullScreenAd {
    protected final String mUnitId;
    private final String mWord;
    private final int mColor;
    private LoadAdEveryLayerListener mLayerListener;
    private TPAdInfo mAdInfo;
    private final boolean mAutoLoad;
    private boolean mLoading;

    protected FullScreenAd(String unitId, boolean autoLoad, String word, int color) {
        mUnitId = unitId;
        mAutoLoad = autoLoad;
        mWord = word;
        mColor = color;
        if (autoLoad) loadAd();
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        mLayerListener = listener;
    }

    public void entryAdScenario(String sceneId) {
        Log.i(StandInAd.TAG, mWord + " entryAdScenario " + sceneId);
    }

    public boolean isReady() {
        return mAdInfo != null;
    }

    /**
     * Does nothing while an ad is loading or ready.
     */
    public void loadAd() {
        if (mLoading || mAdInfo != null) return;
        mLoading = true;
        if (mLayerListener != null) mLayerListener.onLoadAdStart(new TPAdInfo(mUnitId));
        // As with the banner, any non-empty unit id loads; failures come only from an empty or
        // null one.
        StandInAd.load(mUnitId, new StandInAd.Loaded() {
            @Override
            public void onResult(TPAdInfo info, TPAdError error) {
                mLoading = false;
                mAdInfo = info;
                if (info != null) {
                    if (mLayerListener != null) mLayerListener.oneLayerLoaded(info);
                    onLoaded(info);
                } else {
                    if (mLayerListener != null) mLayerListener.oneLayerLoadFailed(error, new TPAdInfo(mUnitId));
                    onFailed(error);
                }
                // Each load has exactly one layer, so onAdAllLoaded follows at once; the SDK's
                // waterfall may try several ad sources.
                if (mLayerListener != null) mLayerListener.onAdAllLoaded(info != null);
            }
        });
    }

    public void showAd(Activity activity, String sceneId) {
        final TPAdInfo info = mAdInfo;
        if (info == null) return;
        mAdInfo = null;
        Log.i(StandInAd.TAG, mWord + " show " + mUnitId + " scene " + sceneId);

        // The shown ad is a full-screen dialog with a Close button over a placeholder block, not
        // an ad from a network.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        View ad = StandInAd.placeholder(activity, mWord, mColor);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked(info);
            }
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(close);
        root.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClosed(info);
                if (mAutoLoad) loadAd();
            }
        });
        dialog.show();
        onShown(info);
    }

    protected abstract void onLoaded(TPAdInfo info);

    protected abstract void onFailed(TPAdError error);

    protected abstract void onShown(TPAdInfo info);

    protected abstract void onClicked(TPAdInfo info);

    protected abstract void onClosed(TPAdInfo info);
}
