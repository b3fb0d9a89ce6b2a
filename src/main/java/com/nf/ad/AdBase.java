package com.nf.ad;

/**
 * Entry point for ads by type; the ad module registers itself as the delegate.
 */
public abstract class AdBase {
    private static AdBase mDelegate;

    public static AdBase getDelegate() {
        return mDelegate;
    }

    public void setDelegate(AdBase delegate) {
        mDelegate = delegate;
    }

    public abstract void showAd(int type, String placeId);

    public abstract void closeAd(int type);
}
