/*
 * Wraps the Adjust SDK in a lazily created singleton that is its own delegate. initSdk builds an
 * AdjustConfig, registers lifecycle callbacks that forward resume and pause, and starts the SDK.
 * Events come in through onEvent(String) directly or through the "Adjus_Event" notification. For
 * "mapKey" events the string is first resolved to a token, from a properties file or from
 * AdjustEventConfig. initWithActivity stores the activity in a static field, then on a pool thread
 * sends a one-time channel event for Google Play installs, which installerChannel reads through
 * that activity.
 */
package com.nf.adjust;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnAttributionChangedListener;
import com.nf.base.AdjustBase;
import com.nf.event.NFEvent;
import com.nf.notification.NFNotification;
import com.nf.pool.NFThreadPool;
import com.nf.util.AppInfoUtil;
import com.nf.util.FilesUtil;
import com.nf.util.NFDebug;
import com.nf.util.NFSetting;
import com.nf.util.StringUtil;

public class AdjustManager extends AdjustBase {
    /**
     * Not synchronized: the first getInstance caller creates it and sets it as its own delegate.
     */
    private static AdjustManager instance = null;

    public static AdjustManager getInstance() {
        if (instance == null) {
            instance = new AdjustManager();
            instance.setDelegate(instance);
        }
        return instance;
    }

    /**
     * Static and shared by initWithActivity and initActivity; installerChannel reads install
     * times, settings and the installer through it.
     */
    private static Activity m_activity;
    protected String mConfigFileName;
    /**
     * Set true only when initSdk gets a non-empty file name; from then on mapKey events are
     * resolved from that properties file instead of AdjustEventConfig.
     */
    protected boolean mIsReadFile = false;



    public void initWithApplication(Application application, String token) {
        // Passes an empty file name, so initSdk loads no properties file and mapKey lookups use
        // AdjustEventConfig.
        initWithApplication(application, token,"");
    }

    public void initWithApplication(Application application, String token, String configFileName) {
        initSdk(application, token,configFileName);
    }

    /***
     * In the activity, call
     */
    public void initWithActivity(Activity context, String key) {
        m_activity = context;
        // An empty key skips the channel check entirely; the key must not be null, as isEmpty is
        // called on it.
        if (!key.isEmpty()) {
            final String eventToken = key;
            // installerChannel runs as a task on the pool rather than inline in the caller.
            NFThreadPool.Submit("Adjust", new Runnable() {
                @Override
                public void run() {
                    installerChannel(eventToken);
                }
            }, "installerChannel");
        }
    }

    public void initActivity(Activity context, String key,String configFileName) {
        m_activity = context;
        initSdk(context, key,configFileName);
    }

    private  void initSdk(Context context, String key,String configFileName)
    {
        NFNotification.Subscribe("Adjus_Event", this, "onEvent");
        // A non-empty name loads that properties file and switches mapKey lookups to it.
        if(!configFileName.isEmpty()){
            mIsReadFile = true;
            mConfigFileName = configFileName;
            FilesUtil.initProperties(context,configFileName);
        }
        // The Adjust environment: sandbox for debug builds, production otherwise.
        String environment = AppInfoUtil.isApkInDebug() ? "sandbox" : "production";
        AdjustConfig config = new AdjustConfig(context, key, environment);
            config.setUrlStrategy("url_strategy_china");
            // Callbacks go on the application context, so each activity resumed or paused after
            // this point drives Adjust.onResume and onPause.
            Application application = (Application) context.getApplicationContext();
            application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution attribution) {
                }
            });
        Adjust.onCreate(config);
    }

    /**
     * Life cycle monitoring!
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Only resume and pause are forwarded; the other callbacks do nothing.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }
        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Direct forwards to the SDK, separate from the registered lifecycle callbacks.
     */
    public void onResume() {
        Adjust.onResume();
    }

    public void onPause() {
        Adjust.onPause();
    }

    /**
     * Tracks the event only for installs from Google Play
     */
    public  void setChannelEvent(String installerPackName,String eventToken){
        // Only installer names ending in com.android.vending pass; any other installer returns
        // without tracking.
        if(!installerPackName.endsWith("com.android.vending")) return;
        if (!eventToken.isEmpty()) {
            AdjustEvent event = new AdjustEvent(eventToken);
            Adjust.trackEvent(event);
        }
    }

    /**
     * Installation channel
     */
    private  void installerChannel(String eventToken){
        long installTime = AppInfoUtil.getFirstInstallTime(m_activity);
        long updateTime = AppInfoUtil.getLastUpdateTime(m_activity);
        // Equal first-install and last-update times mean no update since install; a zero time
        // never qualifies.
        if(installTime == updateTime && installTime != 0){
            // A ChannelStatus of 0 lets the event go out. It is then set to 1 even when
            // setChannelEvent dropped a non-Play install, so later runs never send it.
            int channelStatus = NFSetting.getInt(m_activity, "ChannelStatus");
            String packName = AppInfoUtil.mPackageName;
            String installerPackName =  AppInfoUtil.getInstallerChannel(m_activity,packName);
            if (installerPackName != null && !installerPackName.isEmpty() && channelStatus == 0) {
                setChannelEvent(installerPackName,eventToken);
                NFSetting.setInt(m_activity, "ChannelStatus", 1);
            }
        }
    }

    private void onEvent(NFEvent nfEvent) {
        if( nfEvent != null)
        {
            String eventID ;
            // A "mapKey" string is a lookup key and anything else is the token itself. Example:
            // after AddEventId("level_up","abc123"), a mapKey event carrying "level_up" sends
            // abc123 when no config file is used.
            if("mapKey".equals(nfEvent.mType)){
                eventID =mIsReadFile ? FilesUtil.GetProperties(mConfigFileName,nfEvent.getString())  : AdjustEventConfig.GetEventId(nfEvent.getString());
                 onEvent(eventID);
            }else {
                onEvent(nfEvent.getString());
            }
        }
    }

    /**
    *send  event
     */
    @Override
    public void onEvent(String eventToken) {
        // Empty tokens are dropped, including the "" that an unmatched GetEventId lookup returns.
        if (StringUtil.isStringEmpty(eventToken)) return;
        Adjust.trackEvent(new AdjustEvent(eventToken));
    }

    /**
     * send Revenue Event
     */
    public void onRevenueEvent(String eventToken,double amount,String isoCode) {
        // Needs a non-empty token (not null, since isEmpty is called), an amount above zero and a
        // non-null currency code. An amount of 0 or a null isoCode sends nothing.
        if(!eventToken.isEmpty() && amount > 0 && isoCode != null){
            NFDebug.LogV("AdjustMgr RevenueEvent:"+eventToken+" / "+isoCode);
            AdjustEvent event = new AdjustEvent(eventToken);
            event.setRevenue(amount,isoCode);
            Adjust.trackEvent(event);
        }
    }
}
