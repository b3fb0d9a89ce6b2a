/*
 * Wraps Toast so the call always goes through runOnUiThread; a null activity shows nothing.
 */
package com.nf.util;

import android.app.Activity;
import android.widget.Toast;

public class CustomToast {

    /**
     * Shows a short toast from any thread.
     */
    public static void makeText_UiThread(final Activity activity, final String text) {
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Toast.makeText needs a looper thread, hence the post.
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
