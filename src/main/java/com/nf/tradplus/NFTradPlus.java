/*
 * Holds the static configuration for the TradPlus ad wrappers. Setters store the app and unit ids,
 * the AdListener that the ad classes fetch through GetAdListener, and a map from place ids to
 * TradPlus scene ids. InitActivity hands the activity to the TradPlusService singleton.
 */
package com.nf.tradplus;

import android.app.Activity;

import com.nf.ad.AdListener;
import com.nf.util.NFDebug;

import java.util.HashMap;
import java.util.Map;

public class NFTradPlus {

    protected static final String TAG = "NFTradPlus ";
    protected static String AppId = "";
    protected static String Banner_UnitId = "";
    protected static String NativeBanner_UnitId = "";
    protected static String NativeBanner_Top_UnitId = "";
    protected static String Reward_UnitId = "";
    protected static String Interstitial_UnitId = "";
    protected static String Splash_UnitId = "";
    protected static boolean IsManualLoad = false;

    protected static int BannerDelay = 10000;
    protected static int NativeBannerDelay = 0;
    protected static int InterstitialDelay = 8000;
    protected static int RewardDelay = 5000;
    public static boolean IsResetNativeBannerAdStatus = true;//失败是否重新加载

    public static void SetAppID(String id){
        AppId = id;
    }
    public static void SetRewardVideoId(String id){
        Reward_UnitId = id;
    }
    public static void SetInterstitialId(String id){
        Interstitial_UnitId = id;
    }
    public static void SetBannerId(String id){
        Banner_UnitId = id;
    }
    public static void SetNativeBannerUnitId(String id){
        NativeBanner_UnitId = id;
    }

    public static void SetNativeBannerTopUnitId(String id){
        NativeBanner_Top_UnitId = id;
    }

    public static void SetSplashUnitId(String id){
        Splash_UnitId = id;
    }


    /**
     * Stays null until SetAdListener runs, so callers check GetAdListener for null before using
     * it.
     */
    protected static AdListener mAdListener = null;

    public static void SetAdListener(AdListener listener){
        mAdListener = listener;
    }

    public static AdListener GetAdListener(){
        return mAdListener;
    }

    private static Map<String, String> SceneIdMap;

    /**
     * The map is created on first use, and adding the same place id again replaces its scene id.
     */
    public static void AddSceneId(String placeId, String sceneId)
    {
        if (SceneIdMap == null)
        {
            SceneIdMap = new HashMap<>();
        }
        SceneIdMap.put(placeId, sceneId);
    }

    public static String GetSceneId(String placeId)
    {
        // An unknown place id, or a lookup before any AddSceneId, logs the id and returns an empty
        // string rather than null.
        if (SceneIdMap != null && SceneIdMap.containsKey(placeId))
        {
            return SceneIdMap.get(placeId);
        }
        NFDebug.LogD("TradConfig=" + placeId);
        return "";
    }

    public static void InitActivity(Activity activity)
    {
        // The short form passes an empty strategy string and isLive true.
        InitActivity(activity, "", true);
    }

    public static void InitActivity(Activity activity, String strategyData, boolean isLive)
    {
        TradPlusService.getInstance().initActivity(activity, strategyData, isLive);
    }
}
