/*
 * Stand-in for the TradPlus ad SDK (not served here; an ad service): why a load or a show failed.
 */
package com.tradplus.ads.base.bean;

public class TPAdError {
    private final int mCode;
    private final String mMsg;

    public TPAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getErrorCode() {
        return mCode;
    }

    public String getErrorMsg() {
        return mMsg;
    }
}
