/*
 * Stand-in for the Unity engine's player (the engine is not rebuilt here). Each message meant for
 * the engine is written to the log under the tag "Unity", so a run can read what reached it.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
