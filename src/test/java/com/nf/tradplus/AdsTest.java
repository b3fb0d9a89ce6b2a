/*
 * Checks the TradPlus ad wrapper as the engine reaches it through JniService.showAd and closeAd,
 * covering banners, native banners (types 2 and 6), interstitials, rewarded videos and splash.
 * Before each test every unit id is emptied, manual loading is turned off and a listener records
 * statuses as "status type/status" and rewards as "reward type/result place". Each test then sets
 * only the ids it needs before starting. Waits are made with idle, and the expected lists show
 * which callbacks arrive before and after each wait.
 */
package com.nf.tradplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.nf.GameTestBase;
import com.nf.ad.AdInfo;
import com.nf.ad.AdListener;
import com.nf.service.JniService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdsTest extends GameTestBase {
    private final List<String> heard = new ArrayList<>();

    @Before
    public void engineSetsIds() {
        // The unit ids and flags are static, so they are reset here to keep one test's ids from
        // reaching the next.
        NFTradPlus.Banner_UnitId = NFTradPlus.NativeBanner_UnitId = NFTradPlus.NativeBanner_Top_UnitId = "";
        NFTradPlus.Interstitial_UnitId = NFTradPlus.Reward_UnitId = NFTradPlus.Splash_UnitId = "";
        NFTradPlus.IsManualLoad = false;
        NFTradPlus.SetAdListener(new AdListener() {
            @Override
            public void AdStatusListen(AdInfo adInfo) {
                heard.add("status " + adInfo.mType + "/" + adInfo.mStatus);
            }

            @Override
            public void OnVideoAdReward(int type, int result, String placeId, String unitId, String extra, String msg) {
                heard.add("reward " + type + "/" + result + " " + placeId);
            }
        });
    }

    /**
     * Child count of the ad container with the given id, used to see whether an ad view was added
     * or removed.
     */
    private int childrenOf(int id) {
        return ((ViewGroup) activity.findViewById(id)).getChildCount();
    }

    /**
     * Closes the full-screen ad's dialog the way a user would; idle(0) lets the close callbacks
     * run.
     */
    private static void closeDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
    }

    @Test
    public void bannerShownBeforeItsDelayShowsOnLoadAndCloses() throws Exception {
        NFTradPlus.SetBannerId("banner-1");
        NFTradPlus.AddSceneId("home", "scene-home");
        startSdk();
        // Nothing is heard up to 9000 ms, and both statuses have arrived by 10000 ms. The banner
        // is therefore loaded and shown only after that delay, and its show enters the scene id
        // mapped from "home".
        JniService.showAd(1, "home");
        idle(9000);
        assertTrue(heard.isEmpty());
        idle(1000);
        assertEquals(Arrays.asList("status 1/10", "status 1/8"), heard);
        assertTrue(logs("TradPlus").contains("Banner Ad entryAdScenario scene-home"));
        assertEquals(1, childrenOf(R.id.tb_ad_banner));
        // Closing reports status 15 and removes the banner view from its container.
        JniService.closeAd(1);
        assertEquals("status 1/15", heard.get(2));
        assertEquals(0, childrenOf(R.id.tb_ad_banner));
    }

    @Test
    public void bannerWithoutUnitIdNeverLoads() throws Exception {
        startSdk();
        // Without a banner id nothing loads, even after 11000 ms.
        JniService.showAd(1, "home");
        idle(11000);
        assertTrue(heard.isEmpty());
        assertTrue(logs("TradPlus").stream().noneMatch(m -> m.startsWith("load")));
    }

    @Test
    public void manualLoadWaitsForTheFirstShow() throws Exception {
        NFTradPlus.SetBannerId("banner-1");
        // With manual loading nothing loads by itself. The first show loads the banner, and
        // idle(0) is then enough for both statuses to arrive.
        NFTradPlus.IsManualLoad = true;
        startSdk();
        idle(11000);
        assertTrue(logs("TradPlus").stream().noneMatch(m -> m.startsWith("load")));
        JniService.showAd(1, "home");
        idle(0);
        assertEquals(Arrays.asList("status 1/10", "status 1/8"), heard);
    }

    @Test
    public void nativeBannersShowAndClose() throws Exception {
        NFTradPlus.SetNativeBannerUnitId("native-1");
        NFTradPlus.SetNativeBannerTopUnitId("native-top");
        NFTradPlus.AddSceneId("home", "scene-home");
        startSdk();
        idle(0);
        JniService.showAd(2, "home");
        // Type 6 uses the top unit id and shows in the same container as type 2, so the container
        // holds two views.
        JniService.showAd(6, "top");
        assertEquals(2, childrenOf(R.id.ad_native_banner));
        JniService.closeAd(2);
        JniService.closeAd(6);
        assertEquals(Arrays.asList("status 2/10", "status 6/10", "status 2/8", "status 6/8", "status 2/15", "status 6/15"), heard);
        assertEquals(0, childrenOf(R.id.ad_native_banner));
        // The count of 2 shows that the show with an empty place entered scene-home a second time.
        JniService.showAd(2, "");
        assertEquals(2, logs("TradPlus").stream().filter("Native Ad entryAdScenario scene-home"::equals).count());
    }

    @Test
    public void nativeBannerClosedBeforeLoadStopsInsteadOfShowing() throws Exception {
        NFTradPlus.SetNativeBannerUnitId("native-1");
        start();
        JniService.initSdk(0);
        JniService.showAd(2, "home");
        // The banner was closed before it loaded, so after idle(0) only the first status is heard
        // and refreshing is stopped instead of the banner being shown.
        JniService.closeAd(2);
        idle(0);
        assertEquals(Arrays.asList("status 2/10"), heard);
        assertTrue(logs("TradPlus").contains("native banner stopRefreshAd"));
    }

    @Test
    public void nativeBannerReloadsOnlyAfterAFailureOrAShow() throws Exception {
        start();
        // Three loadAd calls produce two load lines. IsResetNativeBannerAdStatus is static, so it
        // is set back to true before the assertion to keep it from reaching other tests.
        AdNativeBanner banner = new AdNativeBanner(activity, "", 2);
        banner.initAd();
        banner.loadAd();
        idle(0);
        banner.loadAd();
        NFTradPlus.IsResetNativeBannerAdStatus = false;
        idle(0);
        banner.loadAd();
        NFTradPlus.IsResetNativeBannerAdStatus = true;
        assertEquals(2, logs("TradPlus").stream().filter(m -> m.startsWith("load")).count());
    }

    @Test
    public void interstitialShowsAgainAfterItClosed() throws Exception {
        NFTradPlus.SetInterstitialId("inter-1");
        startSdk();
        // After 8000 ms the interstitial is ready. A second show while the first is open is
        // answered with reward 3/2 and leaves mIsShowInterstitial false.
        idle(8000);
        JniService.showAd(3, "level");
        JniService.showAd(3, "level");
        assertEquals(Arrays.asList("status 3/8", "reward 3/2 level"), heard);
        assertFalse(TradPlusService.getInstance().mIsShowInterstitial);
        // Closing gives reward 3/1 and then status 15, but the gate opens again only 1000 ms
        // later.
        closeDialog();
        assertEquals(Arrays.asList("reward 3/1 level", "status 3/15"), heard.subList(2, 4));
        idle(1000);
        assertTrue(TradPlusService.getInstance().mIsShowInterstitial);
        JniService.showAd(3, "level");
        assertEquals("status 3/8", heard.get(4));
    }

    @Test
    public void interstitialWatchdogOpensTheGateWithoutAClose() throws Exception {
        NFTradPlus.SetInterstitialId("inter-1");
        startSdk();
        idle(8000);
        JniService.showAd(3, "a");
        // Without any close, the gate is still shut 44000 ms after the show for a and is open 1000
        // ms later. The expected list shows that the show for b added nothing.
        idle(44000);
        JniService.showAd(3, "b");
        assertFalse(TradPlusService.getInstance().mIsShowInterstitial);
        idle(1000);
        assertTrue(TradPlusService.getInstance().mIsShowInterstitial);
        JniService.showAd(3, "c");
        assertEquals(Arrays.asList("status 3/8", "reward 3/2 a", "reward 3/2 c"), heard);
    }

    @Test
    public void rewardedVideoRewardsOnlyAWatchedVideo() throws Exception {
        NFTradPlus.SetRewardVideoId("video-1");
        startSdk();
        // The first show, made before the video had loaded, is answered with reward 4/2. After
        // loading, a show gives status 8, and closing it 5000 ms later gives reward 4/1. The later
        // show that is closed after 2000 ms gives 4/4 instead.
        JniService.showAd(4, "revive");
        idle(5000);
        JniService.showAd(4, "revive");
        idle(5000);
        closeDialog();
        assertEquals(Arrays.asList("reward 4/2 revive", "status 4/8", "reward 4/1 revive", "status 4/15"), heard);
        idle(1000);
        JniService.showAd(4, "revive");
        idle(2000);
        closeDialog();
        assertEquals(Arrays.asList("status 4/8", "reward 4/4 revive", "status 4/15"), heard.subList(4, 7));
    }

    @Test
    public void splashShowsAtOnceAndCloses() throws Exception {
        NFTradPlus.SetSplashUnitId("splash-1");
        startSdk();
        idle(0);
        // The splash shows with no extra delay. Clicking the first child of its view closes it and
        // empties the container.
        ViewGroup container = activity.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
    }
}
