/*
 * Stand-in for the Umeng analytics SDK (only partly served, as AARs): the device id. It makes one
 * id the first time it is asked and keeps it in the app's preferences.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UMConfigure {

    public static String getUMIDString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
