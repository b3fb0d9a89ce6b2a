/*
 * Stand-in for the Adjust SDK (served only as an AAR; an attribution service). It keeps the
 * config from onCreate and writes each tracked event, with its token and revenue, to the log under
 * the tag "Adjust". Events before onCreate are refused.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static final String TAG = "Adjust";
    private static AdjustConfig sConfig;

    public static void onCreate(AdjustConfig config) {
        sConfig = config;
        Log.i(TAG, "onCreate app token " + config.appToken + " environment " + config.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        if (sConfig == null) {
            Log.w(TAG, "refused event " + event.eventToken + ": Adjust.onCreate was not called");
            return;
        }
        if (event.revenue != null) {
            Log.i(TAG, "event " + event.eventToken + " revenue " + event.revenue + " " + event.currency);
        } else {
            Log.i(TAG, "event " + event.eventToken);
        }
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }
}
