/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): hears profile
 * changes from when it is made until stopTracking.
 */
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {
    private static final List<ProfileTracker> sTracking = new CopyOnWriteArrayList<>();

    public ProfileTracker() {
        sTracking.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        sTracking.remove(this);
    }

    static void changed(Profile oldProfile, Profile newProfile) {
        for (ProfileTracker tracker : sTracking) {
            tracker.onCurrentProfileChanged(oldProfile, newProfile);
        }
    }
}
