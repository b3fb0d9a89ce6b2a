package com.nf.base;

/**
 * Entry point for Adjust events; the Adjust module registers itself as the delegate.
 */
public abstract class AdjustBase {
    private static AdjustBase mDelegate;

    public void setDelegate(AdjustBase delegate) {
        mDelegate = delegate;
    }

    /**
     * Passes the event token to the delegate; dropped while none is registered.
     */
    public static void OnEvent(String eventToken) {
        if (mDelegate != null) {
            mDelegate.onEvent(eventToken);
        }
    }

    public abstract void onEvent(String eventToken);
}
