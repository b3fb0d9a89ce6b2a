/*
 * Abstract set of game analytics calls with one process-wide delegate slot; getDelegate returns
 * null until some instance calls setDelegate, as UMManager does in initActivity.
 */
package com.nf.um;

import java.util.HashMap;

/**
 * Game analytics through Umeng; the UM module registers itself as the delegate.
 */
public abstract class UMBase {
    private static UMBase mDelegate;

    public static UMBase getDelegate() {
        return mDelegate;
    }

    /**
     * An instance method that writes the static field, so the last instance to call it is the one
     * every caller gets.
     */
    public void setDelegate(UMBase delegate) {
        mDelegate = delegate;
    }

    public abstract String getUTDID();

    public abstract void onEvent(String eventId);

    public abstract void onEventCount(String eventId, HashMap<String, String> data);

    public abstract void setMUPlayerLevel(int level);

    public abstract void bonus(int coin, int source);

    public abstract void buy(String item, int number, float price);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level);

    public abstract void failLevel(String level);
}
