/*
 * Stand-in for the TradPlus ad SDK (not served here; an ad service): SDK set-up.
 */
package com.tradplus.ads.open;

import android.content.Context;
import android.util.Log;

import com.tradplus.ads.base.StandInAd;

public class TradPlusSdk {
    private static String sAppId;

    public static void initSdk(Context context, String appId) {
        sAppId = appId;
        Log.i(StandInAd.TAG, "initSdk " + sAppId);
    }
}
