/*
 * Reads app facts from two places: constants fixed at build time in the generated BuildConfig, and
 * install data from the package manager at run time. A failed lookup yields 0 or null rather than
 * an exception.
 */
package com.nf.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.woodblockproj.BuildConfig;

public class AppInfoUtil {
    /**
     * The application id and the product flavor name, which is kept as the channel id.
     */
    public static String mPackageName = BuildConfig.APPLICATION_ID;
    public static String mChannelId = BuildConfig.FLAVOR;

    public static boolean isApkInDebug() {
        return BuildConfig.DEBUG;
    }

    /**
     * 0 when the package info can't be read.
     */
    public static long getFirstInstallTime(Context context) {
        PackageInfo info = packageInfo(context);
        // Both times are milliseconds since the epoch, as PackageInfo reports them.
        return info == null ? 0 : info.firstInstallTime;
    }

    public static long getLastUpdateTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.lastUpdateTime;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks only for basic package info, which includes both time fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The package name of the store that installed packageName, or null when unknown.
     */
    public static String getInstallerChannel(Context context, String packageName) {
        try {
            // getInstallerPackageName throws IllegalArgumentException for a package that is not
            // installed, and that case returns null as well.
            return context.getPackageManager().getInstallerPackageName(packageName);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
