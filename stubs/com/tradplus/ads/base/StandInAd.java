/*
 * Stand-in for the TradPlus ad SDK (not served here; an ad service). Not an SDK class: what the
 * stand-in's ad types share. An ad loads for any non-empty unit id and fails for an empty one;
 * every callback comes on the main thread.
 */
package com.tradplus.ads.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public class StandInAd {
    public static final String TAG = "TradPlus";
    public static final int ERROR_NO_UNIT_ID = 1001;

    public static void post(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /**
     * Calls back later on the main thread: loaded with the ad's info, or failed for no unit id.
     */
    public static void load(final String unitId, final Loaded loaded) {
        Log.i(TAG, "load " + unitId);
        post(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    loaded.onResult(null, new TPAdError(ERROR_NO_UNIT_ID, "no unit id"));
                } else {
                    loaded.onResult(new TPAdInfo(unitId), null);
                }
            }
        }, 0);
    }

    public interface Loaded {
        void onResult(TPAdInfo info, TPAdError error);
    }

    /**
     * The placeholder an ad shows: one solid block with a word on it.
     */
    public static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        view.setMinWidth(400);
        return view;
    }
}
