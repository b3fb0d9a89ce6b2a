/*
 * Stand-in for the TradPlus ad SDK (not served here; an ad service): what the ad that an ad
 * listener hears about carries.
 */
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String adSourceName;
    public String ecpm;
    public String currencyName;
    public int amount;

    public TPAdInfo(String unitId) {
        adSourceName = "stand-in " + unitId;
        ecpm = "0";
        currencyName = "reward";
        amount = 1;
    }
}
