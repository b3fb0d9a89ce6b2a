/*
 * Stand-in for the TradPlus ad SDK (not served here; an ad service): the banner view, a blue block.
 */
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.graphics.Color;

import com.tradplus.ads.base.BannerAdView;

public class TPBanner extends BannerAdView {
    public TPBanner(Context context) {
        super(context, "Banner Ad", Color.rgb(0x1E, 0x5A, 0xA8));
    }
}
