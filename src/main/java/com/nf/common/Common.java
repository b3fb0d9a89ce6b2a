/*
 * Singleton that becomes the CommonBase delegate once initActivity has run, plus a connectivity
 * check that works with any context.
 */
package com.nf.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nf.base.CommonBase;

/**
 * The CommonBase delegate: app-wide actions on the game's activity.
 */
public class Common extends CommonBase {
    private static Common instance = null;
    private Activity mActivity;

    public static Common getInstance() {
        if (instance == null) {
            instance = new Common();
        }
        return instance;
    }

    public void initActivity(Activity activity) {
        mActivity = activity;
        // Until this runs, CommonBase.getDelegate returns null and exitGame has no activity to
        // end.
        setDelegate(this);
    }

    /**
     * Ends the game's activity.
     */
    @Override
    public void exitGame() {
        final Activity activity = mActivity;
        if (activity == null) return;
        // The finish is posted with runOnUiThread, so exitGame can be called from any thread; the
        // local copy makes the task finish the activity read at call time.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
