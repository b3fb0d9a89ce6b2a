/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): hears token changes
 * from when it is made until stopTracking.
 */
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> sTracking = new CopyOnWriteArrayList<>();

    public AccessTokenTracker() {
        sTracking.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        sTracking.remove(this);
    }

    static void changed(AccessToken oldToken, AccessToken newToken) {
        for (AccessTokenTracker tracker : sTracking) {
            tracker.onCurrentAccessTokenChanged(oldToken, newToken);
        }
    }
}
