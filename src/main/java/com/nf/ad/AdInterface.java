/*
 * Base for the ad that TradPlusService holds for each type: it keeps the activity and unit id, and
 * subclasses do the work, called as initAd, showAd per request, loadAd to refill, then onDestroy.
 */
package com.nf.ad;

import android.app.Activity;

/**
 * One ad of one type and unit id. mAdStatus is each ad's own show state, 0 while idle.
 */
public abstract class AdInterface {
    public Activity mActivity;
    public String mUnitId;
    public int mType;
    public String mPlaceId = "";
    /**
     * With manual loading, TradPlusService calls initAd before a show whenever this is still
     * false.
     */
    public boolean mIsInit = false;
    public boolean mIsLoaded = false;
    public int mAdStatus = 0;

    public AdInterface(Activity activity, String unitId) {
        mActivity = activity;
        mUnitId = unitId;
    }

    public AdInterface(Activity activity, String unitId, int type) {
        this(activity, unitId);
        mType = type;
    }

    public abstract void initAd();

    public abstract void loadAd();

    public abstract void showAd(String placeId);

    public abstract boolean isReady();

    /**
     * Does nothing unless a subclass overrides it; TradPlusService.closeAd reaches it by type.
     */
    public void closeAd() {
    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();
}
