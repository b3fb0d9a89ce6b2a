/*
 * Robolectric run of one start-up: the package manager's launch intent starts BaseAppActivity,
 * then the test sets ids, a token and an ad listener, calls JniService.initSdk, shows a banner,
 * sends an event and calls toPay. It prints the listener's callbacks as they arrive and, at the
 * end, the log lines under five tags.
 */
package com.example.woodblockproj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nf.ad.AdInfo;
import com.nf.ad.AdListener;
import com.nf.adjust.AdjustEventConfig;
import com.nf.base.BaseAppActivity;
import com.nf.pool.NFThreadPool;
import com.nf.service.JniService;
import com.nf.tradplus.NFTradPlus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The README's example: Android starts the launcher activity, then this does the engine's part
 * and prints what reached the engine, the stand-ins and the ad listener.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        // The intent is resolved from the manifest, so without a launcher activity launch is null
        // and getComponent below throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // setup runs create, start and resume, so onCreate has handed the activity to JniService
        // before the calls below.
        Robolectric.buildActivity(BaseAppActivity.class, launch).setup();
        System.out.println("started " + launch.getComponent().getClassName());

        // The engine's part: ids and tokens, its ad listener, initSdk, one banner and one event.
        NFTradPlus.SetAppID("example-app");
        // Set before initSdk, since BaseAppActivity.initSdk reads the Adjust token when it runs.
        NFTradPlus.SetBannerId("example-banner");
        AdjustEventConfig.SetAdjustToken("example-adjust-token");
        NFTradPlus.SetAdListener(new AdListener() {
            @Override
            public void AdStatusListen(AdInfo adInfo) {
                System.out.println("AdListener: type " + adInfo.mType + " status " + adInfo.mStatus);
            }

            @Override
            public void OnVideoAdReward(int type, int result, String placeId, String unitId, String extra, String msg) {
                System.out.println("AdListener: reward type " + type + " result " + result);
            }
        });
        JniService.initSdk(0);
        CountDownLatch facebookReady = new CountDownLatch(1);
        // The FacebookManager pool runs tasks in order, so this latch counts down only after
        // whatever initSdk queued there; await gives up after 10 seconds and its result is not
        // checked.
        NFThreadPool.Submit("FacebookManager", facebookReady::countDown, "example");
        facebookReady.await(10, TimeUnit.SECONDS);
        JniService.showAd(1, "home");
        // Advances the paused main looper by 11 seconds, so delayed initAd posts and handler
        // messages due in that span run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The second argument is a JSON text, here the level 3.
        JniService.onEvent("level_up", "{\"level\":3}");
        JniService.toPay(7, 1);

        List<String> tags = Arrays.asList("Unity", "Adjust", "Facebook", "Umeng", "TradPlus");
        // ShadowLog holds every line logged during the run; only the five listed tags are printed,
        // in the order logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tags.contains(item.tag)) System.out.println(item.tag + ": " + item.msg);
        }
    }
}
