package com.nf.ad;

/**
 * What the engine hears about ads: status changes and the outcome of each show.
 */
public interface AdListener {

    void AdStatusListen(AdInfo adInfo);

    void OnVideoAdReward(int type, int result, String placeId, String unitId, String extra, String msg);
}
