/*
 * Builds a full-screen FrameLayout with the centred logo as the content view, and starts the
 * modules in a set order only when initSdk is called. The activity also forwards its results to
 * the Facebook subscribers of NFNotification, and tears down Facebook and TradPlus when destroyed.
 */
package com.nf.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nf.adjust.AdjustEventConfig;
import com.nf.adjust.AdjustManager;
import com.nf.common.Common;
import com.nf.facebook.FacebookManager;
import com.nf.notification.NFNotification;
import com.nf.service.JniService;
import com.nf.tradplus.NFTradPlus;
import com.nf.tradplus.TradPlusService;
import com.nf.um.UMManager;

/**
 * The game's activity. It shows the launch logo until the engine calls hideLogo, and hands
 * itself to JniService; the engine's initSdk call sets the modules going.
 */
public class BaseAppActivity extends Activity {
    protected FrameLayout mLayout;
    private ImageView mLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = new FrameLayout(this);
        mLogo = new ImageView(this);
        mLogo.setImageResource(R.drawable.nf_logo);
        mLogo.setScaleType(ImageView.ScaleType.CENTER);
        // MATCH_PARENT with ScaleType.CENTER keeps the logo at its own size, centred on the whole
        // screen.
        mLayout.addView(mLogo, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mLayout);
        // Runs after setContentView, so mLayout and mLogo already exist for hideLogo by the time
        // JniService holds the activity.
        JniService.init(this);
    }

    /**
     * TradPlus ads start first and Common last, which makes Common the CommonBase delegate; before
     * this runs CommonBase.getDelegate returns null.
     */
    public void initSdk() {
        NFTradPlus.InitActivity(this);
        // The Adjust token is read here, at call time, so it has to be set before initSdk runs.
        AdjustManager.getInstance().initActivity(this, AdjustEventConfig.AdjustToken, "");
        FacebookManager.getInstance().initActivity(this, true);
        UMManager.getInstance().initActivity(this);
        Common.getInstance().initActivity(this);
    }

    /**
     * Later calls find mLogo null and do nothing.
     */
    public void hideLogo() {
        if (mLogo != null) {
            mLayout.removeView(mLogo);
            mLogo = null;
        }
    }

    public void copyTextToClipboard(String str) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", str));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the "Facebook" subscribers as type "ActivityResult", with
        // requestCode, resultCode and data as arguments 0 to 2; with no subscriber, Push returns
        // null at once.
        NFNotification.Push("Facebook", "ActivityResult", requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Modules go down before super.onDestroy; TradPlusService passes onDestroy on to each ad
        // it holds.
        FacebookManager.getInstance().onDestroy();
        TradPlusService.getInstance().onDestroy();
        super.onDestroy();
    }
}
