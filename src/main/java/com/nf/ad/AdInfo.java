package com.nf.ad;

import java.util.ArrayDeque;

/**
 * One ad status report. Taken with Create and handed back with Recycle once the listener has
 * read it.
 */
public class AdInfo {
    private static final ArrayDeque<AdInfo> mPool = new ArrayDeque<>();

    public String ecpm;
    public int mType;
    public int mStatus;
    public String mPlaceId;
    public String mErrorCode;
    public String mErrorMessage;

    public static AdInfo Create() {
        synchronized (mPool) {
            AdInfo info = mPool.poll();
            return info != null ? info : new AdInfo();
        }
    }

    public static void Recycle(AdInfo info) {
        info.ecpm = null;
        info.mType = 0;
        info.mStatus = 0;
        info.mPlaceId = null;
        info.mErrorCode = null;
        info.mErrorMessage = null;
        synchronized (mPool) {
            mPool.push(info);
        }
    }
}
