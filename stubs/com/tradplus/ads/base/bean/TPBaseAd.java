/*
 * Stand-in for the TradPlus ad SDK (not served here; an ad service): the loaded network ad.
 */
package com.tradplus.ads.base.bean;

public class TPBaseAd {
}
