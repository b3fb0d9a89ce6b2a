/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): the logged-in user's
 * profile. Setting the current profile tells every tracker that is tracking.
 */
package com.facebook;

import android.net.Uri;

public class Profile {
    private static Profile sCurrent;
    private final String mId;
    private final String mName;

    public Profile(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return new Uri.Builder().scheme("https").authority("graph.facebook.com").appendPath(mId)
                .appendPath("picture").appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height)).build();
    }

    public static Profile getCurrentProfile() {
        return sCurrent;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = sCurrent;
        sCurrent = profile;
        ProfileTracker.changed(old, profile);
    }
}
