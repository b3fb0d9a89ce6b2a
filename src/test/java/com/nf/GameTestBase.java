/*
 * Base for Robolectric tests with helpers to drive the main looper, the named pools and the
 * captured log. After each test, the activity is destroyed unless the test never started it or
 * already destroyed it.
 */
package com.nf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nf.base.BaseAppActivity;
import com.nf.pool.NFThreadPool;
import com.nf.service.JniService;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the launcher activity as Android does and, with startSdk, calls JniService.initSdk as
 * the engine does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<BaseAppActivity> controller;
    protected BaseAppActivity activity;

    protected void start() {
        // setup runs create, start and resume, so the activity has already reached JniService when
        // this returns.
        controller = Robolectric.buildActivity(BaseAppActivity.class).setup();
        activity = controller.get();
    }

    protected void startSdk() throws InterruptedException {
        start();
        JniService.initSdk(0);
        // The wait covers whatever initSdk queued on the FacebookManager pool, and anything those
        // tasks posted to the main looper.
        waitPool("FacebookManager");
    }

    @After
    public void finishActivity() {
        // pause, stop and destroy run onDestroy, which tears down Facebook and TradPlus between
        // tests.
        if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
    }

    protected static void idle(long millis) {
        // Robolectric's paused main looper runs only the tasks due within millis; 0 runs just
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns once the pool has run every task submitted before.
     */
    protected static void waitPool(String pool) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        NFThreadPool.Submit(pool, done::countDown, "wait");
        // The pool runs one task at a time in order, so the latch counts down only after every
        // earlier task; after 10 seconds the assertion fails the test.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Runs what those tasks posted to the main looper with no delay.
        idle(0);
    }

    protected static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Tags must match exactly; messages come back in the order logged.
            if (item.tag.equals(tag)) out.add(item.msg);
        }
        return out;
    }
}
