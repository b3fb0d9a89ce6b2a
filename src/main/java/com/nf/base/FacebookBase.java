package com.nf.base;

import android.os.Bundle;

/**
 * App event logging through Facebook; the Facebook module registers itself as the delegate.
 */
public abstract class FacebookBase {
    private static FacebookBase mDelegate;

    public void setDelegate(FacebookBase delegate) {
        mDelegate = delegate;
    }

    public abstract void onEvent(String event, Bundle param);

    public abstract void onEvent(String event, Double value, Bundle param);
}
