/*
 * Vibrates for the given milliseconds, doing nothing when there is no vibrator service or the
 * device lacks the hardware.
 */
package com.nf.util;

import android.content.Context;
import android.os.Vibrator;

public class DeviceUtil {

    public static void vibrator(Context context, int millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }
}
