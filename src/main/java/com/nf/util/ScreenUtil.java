package com.nf.util;

import android.app.Activity;
import android.os.Build;

public class ScreenUtil {

    /**
     * True when the display has a cutout (notch). Android reports cutouts from API 29 on.
     */
    public static boolean hasNotchInScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false;
        return activity.getWindowManager().getDefaultDisplay().getCutout() != null;
    }
}
