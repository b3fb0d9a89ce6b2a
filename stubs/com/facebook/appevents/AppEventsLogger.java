/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): writes each app event
 * it gets, with its value and parameters, to the log under the tag "Facebook".
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

public class AppEventsLogger {
    public static final String TAG = "Facebook";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + describe(parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " value " + valueToSum + " " + describe(parameters));
    }

    private static String describe(Bundle parameters) {
        TreeMap<String, Object> map = new TreeMap<>();
        if (parameters != null) {
            for (String key : parameters.keySet()) map.put(key, parameters.get(key));
        }
        return map.toString();
    }
}
