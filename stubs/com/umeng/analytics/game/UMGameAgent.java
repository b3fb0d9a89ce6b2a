/*
 * Stand-in for the Umeng game analytics SDK (only partly served, as AARs). It writes each event,
 * level, bonus and purchase it gets to the log under the tag "Umeng".
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UMGameAgent {
    public static final String TAG = "Umeng";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "event " + eventId + " " + map);
    }

    public static void setPlayerLevel(int level) {
        Log.i(TAG, "player level " + level);
    }

    public static void bonus(double coin, int trigger) {
        Log.i(TAG, "bonus " + coin + " from " + trigger);
    }

    public static void buy(String item, int number, double price) {
        Log.i(TAG, "buy " + number + " " + item + " for " + price);
    }

    public static void startLevel(String level) {
        Log.i(TAG, "start level " + level);
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finish level " + level);
    }

    public static void failLevel(String level) {
        Log.i(TAG, "fail level " + level);
    }
}
