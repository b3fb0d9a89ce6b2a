package com.nf.base;

/**
 * App-wide actions the engine asks for; com.nf.common.Common registers itself as the delegate.
 */
public abstract class CommonBase {
    private static CommonBase mDelegate;

    public static CommonBase getDelegate() {
        return mDelegate;
    }

    public void setDelegate(CommonBase delegate) {
        mDelegate = delegate;
    }

    public abstract void exitGame();
}
