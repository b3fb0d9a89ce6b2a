/*
 * Stand-in for the TradPlus ad SDK (not served here; an ad service): the native banner view, a
 * green block. The stand-in never refreshes a banner by itself, so its manager only notes the stop.
 */
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.tradplus.ads.base.BannerAdView;
import com.tradplus.ads.base.StandInAd;

public class TPNativeBanner extends BannerAdView {
    private final Mgr mMgr = new Mgr();

    public TPNativeBanner(Context context) {
        super(context, "Native Ad", Color.rgb(0x2E, 0x7D, 0x32));
    }

    public Mgr getMgr() {
        return mMgr;
    }

    public static class Mgr {
        public void stopRefreshAd() {
            Log.i(StandInAd.TAG, "native banner stopRefreshAd");
        }
    }
}
