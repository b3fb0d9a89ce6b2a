/*
 * Checks the static JniService calls the engine makes: start-up of the ad, common and analytics
 * delegates, payment and user data sent to Unity, sharing, vibration, the clipboard, notch
 * detection, QQ group links, exiting and the logo. Most tests only call start.
 * exitGameEndsTheActivityThroughTheDelegate shows that it is initSdk that sets the Common
 * delegate.
 */
package com.nf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.graphics.Insets;
import android.view.DisplayCutout;
import android.widget.ImageView;

import com.nf.GameTestBase;
import com.nf.ad.AdBase;
import com.nf.base.CommonBase;
import com.nf.common.Common;
import com.nf.tradplus.TradPlusService;
import com.nf.um.UMBase;
import com.nf.util.FilesUtil;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.io.FileOutputStream;

public class JniServiceTest extends GameTestBase {

    @Test
    public void initSdkSetsEveryModuleGoing() throws Exception {
        startSdk();
        // After start-up each delegate slot holds its module's singleton, and Adjust has already
        // logged onCreate as its first line.
        assertSame(TradPlusService.getInstance(), AdBase.getDelegate());
        assertSame(Common.getInstance(), CommonBase.getDelegate());
        assertTrue(UMBase.getDelegate() != null);
        assertTrue(logs("Adjust").get(0).startsWith("onCreate"));
        assertEquals("GooglePlay", JniService.getChannel());
    }

    @Test
    public void payAndUserDataReachTheEngine() throws Exception {
        start();
        // toPay(7, 2) reaches Unity as "7#1": the pay id, then #1, rather than the 2 that was
        // passed in.
        JniService.toPay(7, 2);
        JniService.pushUserData("{\"uid\":1}");
        assertEquals("NFService.PaymentReturnData(7#1)", logs("Unity").get(0));
        assertEquals("NFService.UserLoginData({\"uid\":1})", logs("Unity").get(1));
    }

    @Test
    public void toShareSendsTheSavedScreenshot() throws Exception {
        start();
        // With no saved screenshot, toShare starts no activity.
        JniService.toShare("t", "d", "");
        idle(0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // toShare looks for CacheImage/screenShot.png under the path FilesUtil gives, so an empty
        // file there is enough.
        File shot = new File(FilesUtil.GetFilePath(activity, "CacheImage/screenShot.png", false));
        shot.getParentFile().mkdirs();
        new FileOutputStream(shot).close();
        JniService.toShare("t", "d", "");
        idle(0);
        // The started intent wraps the ACTION_SEND intent in EXTRA_INTENT, and that intent carries
        // the screenshot as EXTRA_STREAM.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shot.getPath(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void vibrateAndClipboard() throws Exception {
        start();
        JniService.vibrate(300);
        ShadowVibrator vibrator = Shadow.extract(activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertEquals(300, vibrator.getMilliseconds());
        JniService.copyTextToClipboard("invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void isIphoneXTellsANotch() throws Exception {
        start();
        assertFalse(JniService.isIphoneX());
        ShadowDisplay display = Shadow.extract(activity.getWindowManager().getDefaultDisplay());
        // A cutout with an 80-pixel top inset makes isIphoneX answer true; with no cutout it
        // answers false.
        display.setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, null, null, null));
        assertTrue(JniService.isIphoneX());
    }

    @Test
    public void joinQQGroupOpensTheLinkOrAnswersFalse() throws Exception {
        start();
        // checkActivities(true) makes starting an activity with no handler fail. joinQQGroup
        // therefore answers false until a QQ activity handling the mqqopensdkapi scheme is
        // registered.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(JniService.joinQQGroup("abc"));

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mqqopensdkapi");
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.JumpActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(qq, filter);
        assertTrue(JniService.joinQQGroup("abc"));
        // The group key goes into the link URL-encoded, so k=abc appears as k%3Dabc.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("k%3Dabc"));
    }

    @Test
    public void exitGameEndsTheActivityThroughTheDelegate() throws Exception {
        start();
        // With no Common delegate, exitGame leaves the activity running. initSdk sets the delegate
        // again, so the second exitGame finishes the activity.
        Common.getInstance().setDelegate(null);
        JniService.exitGame(0);
        assertFalse(activity.isFinishing());
        JniService.initSdk(0);
        JniService.exitGame(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hideLogoTakesTheLogoAway() throws Exception {
        start();
        // After start, the logo is the only ImageView in the window.
        assertEquals(1, countImages(activity.getWindow().getDecorView()));
        JniService.hideLogo();
        assertEquals(0, countImages(activity.getWindow().getDecorView()));
    }

    /**
     * Counts the ImageViews in a view tree, depth first. An ImageView counts once, and its own
     * children, if it has any, are not searched.
     */
    private static int countImages(android.view.View v) {
        if (v instanceof ImageView) return 1;
        int n = 0;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) n += countImages(g.getChildAt(i));
        }
        return n;
    }
}
