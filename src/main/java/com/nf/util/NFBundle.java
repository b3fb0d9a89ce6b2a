package com.nf.util;

import android.os.Bundle;

import java.util.ArrayDeque;

/**
 * A pooled Bundle of text values. Take one with Create and hand it back with recycle.
 */
public class NFBundle {
    private static final ArrayDeque<NFBundle> mPool = new ArrayDeque<>();
    private final Bundle mBundle = new Bundle();

    public static NFBundle Create() {
        synchronized (mPool) {
            NFBundle b = mPool.poll();
            return b != null ? b : new NFBundle();
        }
    }

    public void putBundle(String key, String value) {
        mBundle.putString(key, value);
    }

    public Bundle bundle() {
        return mBundle;
    }

    public void recycle() {
        mBundle.clear();
        synchronized (mPool) {
            mPool.push(this);
        }
    }
}
