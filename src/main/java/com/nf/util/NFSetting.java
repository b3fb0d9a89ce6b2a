package com.nf.util;

import android.content.Context;

/**
 * Small values kept across launches in the app's shared preferences.
 */
public class NFSetting {
    private static final String NAME = "NFSetting";

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
