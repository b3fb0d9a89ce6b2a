/*
 * Tests how the game's Adjust wrapper turns notifications, revenue calls, install checks and pause
 * and resume into Adjust events, by reading back what Adjust writes under its "Adjust" log tag.
 * Each test calls startSdk before tracking, since Adjust.trackEvent refuses any event until
 * onCreate has kept a config. The tests then compare the event lines that were logged.
 */
package com.nf.adjust;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.nf.GameTestBase;
import com.nf.notification.NFNotification;
import com.nf.util.NFSetting;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class AdjustManagerTest extends GameTestBase {

    /**
     * Keeps only the tracked-event lines. Adjust logs each one as "event <token>", followed by "
     * revenue <amount> <currency>" when revenue is set, so the onCreate, onResume and onPause
     * lines drop out.
     */
    private static java.util.List<String> events() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String m : logs("Adjust")) if (m.startsWith("event")) out.add(m);
        return out;
    }

    @Test
    public void adjusEventTracksTokensAndMappedKeys() throws Exception {
        // Maps the key "win" to token tok123 before start-up. The "unknown" key pushed below has
        // no mapping, and the expected list shows it adds no event.
        AdjustEventConfig.AddEventId("win", "tok123");
        startSdk();
        NFNotification.Push("Adjus_Event", "token", "abc123");
        NFNotification.Push("Adjus_Event", "mapKey", "win");
        NFNotification.Push("Adjus_Event", "mapKey", "unknown");
        assertEquals(Arrays.asList("event abc123", "event tok123"), events());
    }

    @Test
    public void mapKeyReadsThePropertiesFileNamedAtInit() throws Exception {
        startSdk();
        AdjustManager manager = AdjustManager.getInstance();
        manager.initActivity(activity, AdjustEventConfig.AdjustToken, "adjust_event.properties");
        // RevenueBanner is looked up in the properties file named at init, and z692jc is the token
        // the assertion expects for it.
        NFNotification.Push("Adjus_Event", "mapKey", "RevenueBanner");
        manager.mIsReadFile = false;
        assertEquals(Arrays.asList("event z692jc"), events());
    }

    @Test
    public void revenueEventNeedsTokenAmountAndCurrency() throws Exception {
        startSdk();
        AdjustManager manager = AdjustManager.getInstance();
        // Only this first call logs. The empty token, the zero amount and the null currency each
        // leave no event line, as the single expected entry shows.
        manager.onRevenueEvent("rev1", 0.5, "USD");
        manager.onRevenueEvent("", 0.5, "USD");
        manager.onRevenueEvent("rev1", 0, "USD");
        manager.onRevenueEvent("rev1", 0.5, null);
        assertEquals(Arrays.asList("event rev1 revenue 0.5 USD"), events());
    }

    /**
     * Makes the package look first installed at time 1000 and last updated at the given time, by
     * the given installer. When updated is also 1000, the app looks as if it was never updated.
     */
    private void installedBy(String installer, long updated) {
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.firstInstallTime = 1000;
        info.lastUpdateTime = updated;
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), installer);
    }

    @Test
    public void channelEventOnceForAPlayInstallNeverUpdated() throws Exception {
        startSdk();
        // Calling twice still logs only one event. ChannelStatus reads 1 afterwards.
        installedBy("com.android.vending", 1000);
        AdjustManager.getInstance().initWithActivity(activity, "chan1");
        AdjustManager.getInstance().initWithActivity(activity, "chan1");
        waitPool("Adjust");
        assertEquals(Arrays.asList("event chan1"), events());
        assertEquals(1, NFSetting.getInt(activity, "ChannelStatus"));
    }

    @Test
    public void channelEventSkipsOtherStoresAndUpdatedApps() throws Exception {
        startSdk();
        // lastUpdateTime 2000 differs from firstInstallTime 1000, so this Play install counts as
        // updated: it sends no event and ChannelStatus stays 0.
        installedBy("com.android.vending", 2000);
        AdjustManager.getInstance().initWithActivity(activity, "chan1");
        waitPool("Adjust");
        assertEquals(0, NFSetting.getInt(activity, "ChannelStatus"));
        // An install from another store that was never updated also sends no event, yet
        // ChannelStatus still becomes 1.
        installedBy("com.other.store", 1000);
        AdjustManager.getInstance().initWithActivity(activity, "chan1");
        waitPool("Adjust");
        assertEquals(Collections.emptyList(), events());
        assertEquals(1, NFSetting.getInt(activity, "ChannelStatus"));
    }

    @Test
    public void resumeAndPauseReachAdjust() throws Exception {
        startSdk();
        controller.pause().resume();
        // subList(1, 3) skips the first Adjust line, which JniServiceTest shows starts with
        // onCreate. It then checks that pause was logged before resume.
        assertEquals(Arrays.asList("onPause", "onResume"), logs("Adjust").subList(1, 3));
    }
}
