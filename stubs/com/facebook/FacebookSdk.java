/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service).
 */
package com.facebook;

public class FacebookSdk {
    private static boolean sAutoLogAppEvents;

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        sAutoLogAppEvents = enabled;
    }
}
