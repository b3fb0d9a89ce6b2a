/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): the logged-in user's
 * token. Setting the current token tells every tracker that is tracking.
 */
package com.facebook;

public class AccessToken {
    private static AccessToken sCurrent;
    private final String mUserId;

    public AccessToken(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old = sCurrent;
        sCurrent = token;
        AccessTokenTracker.changed(old, token);
    }
}
