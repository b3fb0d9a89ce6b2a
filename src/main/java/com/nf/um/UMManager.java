/*
 * Singleton that passes each UMBase call straight to UMGameAgent, adding the stored activity where
 * a call needs a context. initActivity must run before any call: it stores the activity,
 * initialises the agent, and only then registers as delegate.
 */
package com.nf.um;

import android.app.Activity;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

/**
 * The UMBase delegate: passes the game's analytics on to Umeng.
 */
public class UMManager extends UMBase {
    private static UMManager instance = null;
    private Activity mActivity;

    public static UMManager getInstance() {
        if (instance == null) {
            instance = new UMManager();
        }
        return instance;
    }

    public void initActivity(Activity activity) {
        mActivity = activity;
        UMGameAgent.init(activity);
        // Registers after UMGameAgent.init, so anyone reaching this through UMBase.getDelegate
        // finds the agent already initialised.
        setDelegate(this);
    }

    @Override
    public String getUTDID() {
        // Uses the activity stored by initActivity.
        return UMConfigure.getUMIDString(mActivity);
    }

    @Override
    public void onEvent(String eventId) {
        UMGameAgent.onEvent(mActivity, eventId);
    }

    @Override
    public void onEventCount(String eventId, HashMap<String, String> data) {
        // Each map entry goes to Umeng as a key-value attribute of the event.
        UMGameAgent.onEvent(mActivity, eventId, data);
    }

    @Override
    public void setMUPlayerLevel(int level) {
        // Sets the level on the agent, separate from the startLevel, finishLevel and failLevel
        // events.
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void bonus(int coin, int source) {
        UMGameAgent.bonus(coin, source);
    }

    @Override
    public void buy(String item, int number, float price) {
        UMGameAgent.buy(item, number, price);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }
}
