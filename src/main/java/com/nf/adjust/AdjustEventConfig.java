/*
 * Holds Adjust configuration as static state: an app token, which SetAdjustToken overwrites, and a
 * key-to-event-token map that AddEventId fills and GetEventId reads. The deprecated fields are
 * fixed token strings kept beside the map and are not used by either method.
 */
package com.nf.adjust;

import com.nf.util.NFDebug;

import java.util.HashMap;
import java.util.Map;

public class AdjustEventConfig {

    /**
     * AdjustToken
     */
    public static String AdjustToken = "YOUR_ADJUST_APP_TOKEN";

    /**
     * Banner event token
     */
    @Deprecated
    public static String RevenueBanner = "z692jc";

    /**
     * intersttial event token
     */
    @Deprecated
    public static final String RevenueIntersttial = "un5cp7";


    /**
     * Video event tokens
     */
    @Deprecated
    public static String[] AdjustVideoEvent = { "jzkxm9", "5qldcs",	"xseagw",	"42sakp",	"l6sxzo", "3bnhvh", "z6vxw5", "4guwlw", "u0b81b",	"3p2nit" };

    /**
     * Insterstitial event tokens
     */
    @Deprecated
    public static String[] AdjustInsterstitialEvent = {	"fr5kg4",	"bcxbcv",	"h07w5z",	"863cxk", "22ests",	"85j7u9",	"vvxa0i",	"erzs3e", "pd2aq2", "9gkq6o" };


    /**
     * Null until the first AddEventId call, so every lookup before that misses; adding a key that
     * already exists replaces its token.
     */
    private static Map<String, String> AdjustEventMap = null;
    /**
     * set Token
     */
    public static  void SetAdjustToken(String str){
        AdjustToken = str;
    }

    /**
     * Add Event id
     */
    public static void AddEventId(String key, String value){
        if(AdjustEventMap == null){
            AdjustEventMap = new HashMap<>();
        }
        AdjustEventMap.put(key,value);
    }

    /**
     * Get Event Id
     */
    public static String GetEventId(String key)
    {
        // When there is no map yet or the key is absent, it logs a debug line and returns an empty
        // string rather than null.
        if (AdjustEventMap != null && AdjustEventMap.containsKey(key))
        {
            return AdjustEventMap.get(key);
        }
        NFDebug.LogD("AdjustEventMap " + key + "is not value!");
        return "";
    }
}
