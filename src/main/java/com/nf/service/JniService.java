/*
 * Static bridge that the game engine calls into. Each request goes to the activity set by init, to
 * delegates fetched from UMBase, CommonBase and AdBase, or to UnitySendMessage. init must run
 * first, since most methods dereference the stored activity without a check. Calls that touch
 * views or ads are posted to the UI thread, while analytics calls run on the caller's thread. When
 * the matching getDelegate returns null, the delegate call is skipped, so a missing module turns a
 * call into a no-op rather than an error.
 */
package com.nf.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.nf.ad.AdBase;
import com.nf.base.AdjustBase;
import com.nf.base.BaseAppActivity;
import com.nf.base.CommonBase;
import com.nf.notification.NFNotification;
import com.nf.share.ShareUtil;
import com.nf.um.UMBase;
import com.nf.util.AppInfoUtil;
import com.nf.util.DeviceUtil;
import com.nf.util.NFBundle;
import com.nf.util.ScreenUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JniService {
    /**
     * Set only by init and shared by every method that needs a Context or the UI thread; it stays
     * null until init runs.
     */
    private static BaseAppActivity appActivity;
    public static boolean isDebug;

    private static UMBase UMShareInterface;
    private static CommonBase CommonInterface;


    /**
     * Must be called before initSdk, hideLogo, showAd, closeAd, vibrate, toShare, isIphoneX,
     * copyTextToClipboard or joinQQGroup, since all of them use appActivity.
     */
    public static void init(BaseAppActivity activity) {
        appActivity = activity;
    }

    /**
     * loginType is not read; the activity's initSdk is posted to the UI thread, so initialization
     * may not have happened yet when this returns.
     */
    public static void initSdk(int loginType) {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appActivity.initSdk();
            }
        });
    }

    public static void hideLogo() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appActivity.hideLogo();
            }
        });

    }

    public static void onLogin(int login) {
    }

    public static void submitScoreToGP(int level, int quarter) {

    }

    public static String getChannel(){
        return AppInfoUtil.mChannelId;
    }

    public static void openGPLeaderboards() {
    }

    /**
     * Returns the empty string when no UMBase delegate is registered, so callers must treat "" as
     * an unknown id.
     */
    public static String GetDeviceIdAS(){
        String as = "";
        if(UMBase.getDelegate() != null) {
            as = UMBase.getDelegate().getUTDID();
        }
        return as;
    }

    public static void exitGame(int state) {
        if(CommonBase.getDelegate() != null) {
            CommonBase.getDelegate().exitGame();
        }
    }

    /**
     * Answers from ScreenUtil's notch check on the current activity, whatever the device model.
     */
    public static boolean isIphoneX() {
        return ScreenUtil.hasNotchInScreen(appActivity);
    }

    public static void setUserLevelAndroid(int level) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("level", level);
    }

    public static void onEvent(int eventID) {
        System.out.println("调用了Android的统计接口1111111111>>>>------");
        if(UMBase.getDelegate() != null){
            UMBase.getDelegate().onEvent("" + eventID);
        }
    }

    /**
     * data must be non-null because isEmpty is called on it; an empty string sends only the UMBase
     * event and pushes an empty bundle. A non-empty value must be a JSON object, otherwise the
     * JSONObject constructor throws JSONException out of this method after the UMBase and
     * AdjustBase calls have already run.
     */
    public static void onEvent(String eventID, String data) throws JSONException {
        if(UMBase.getDelegate() != null){
            UMBase.getDelegate().onEvent(eventID + "");
        }
        System.out.println("调用了Android的统计接口1111111111>>>>------");

        if (!data.isEmpty()){
            System.out.println("调用了Adjust的统计接口>>>>------value:" + data);
            AdjustBase.OnEvent(data);
        }

        NFBundle bundle = NFBundle.Create();
        if (!data.isEmpty()){
            JSONObject jsonObject = new JSONObject(data);
            // getString converts each value to a string, so {"lvl":3} becomes the pair "lvl" ->
            // "3" in the bundle.
            Iterator<String> iterator=jsonObject.keys();
            while(iterator.hasNext()) {
                String dataKey = iterator.next();
                String dataValue = jsonObject.getString(dataKey);
                bundle.putBundle(dataKey, dataValue);
            }

        }
        // The same bundle goes to both notification targets, so it is recycled only after the
        // second push.
        NFNotification.Push("Firebase_onEvent", "LogEvent_NFBundle", eventID, bundle);
        NFNotification.Push("Facebook", "LogEvent_NFBundle", eventID, bundle);
        bundle.recycle();
    }

    //带参数的统计数据 key- 键，value-值, 备用参数passParam
    public static void onEvent(String eventID, String key, String value, String passParam1, String passParam2) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(key, value); // 将参数组装到map
        if(UMBase.getDelegate() != null){
            UMBase.getDelegate().onEventCount(eventID + "", data);
        }
    }

    //带参数的统计数据 key- 键，value-值
    public static void onEvent(int eventID, String value) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("value", value); // 将参数组装到map
        if(UMBase.getDelegate() != null){
            UMBase.getDelegate().onEventCount(eventID + "", data);
        }
    }

    public static void setPlayerLevel(int value){
        if(UMBase.getDelegate() != null){
            UMBase.getDelegate().setMUPlayerLevel(value) ;
        }
    }

    public static void bonus(int coin, int source){
        if(UMBase.getDelegate() != null){
            UMBase.getDelegate().bonus(coin, source) ;
        }
    }

    public static void buy(String item,float price){
        if(UMBase.getDelegate() != null){
            UMBase.getDelegate().buy(item,1,price) ;
        }
    }

    /**
     * status 1 starts the level and 2 finishes it; any other value, such as 0 or 3, is reported as
     * a failure.
     */
    public static void crossEvent(int levelID, int status){
        if (status == 1){
            if(UMBase.getDelegate() != null){
                UMBase.getDelegate().startLevel("" + levelID);
            }
        }
        else if (status == 2){
            if(UMBase.getDelegate() != null){
                UMBase.getDelegate().finishLevel("" + levelID);
            }
        }
        else {
            if(UMBase.getDelegate() != null){
                UMBase.getDelegate().failLevel("" + levelID);
            }
        }
    }

    /**
     * No payment flow runs here. The result code is fixed at 1, so toPay(7, 2) immediately sends
     * "7#1" back through PaymentReturnData, and payType is not read.
     */
    public static void toPay(int payId, int payType) {

        int returnCode = 1;
        PaymentReturnData(payId + "#" + returnCode);

    }

    public static void PaymentReturnData(String data) {
        UnitySendMessage.PaymentReturnData(data);
    }

    public static void pushUserData(String data) {
        UnitySendMessage.UserLoginData(data);
    }

    /**
     * title, desc and imgUrl are not read; the image shared is always the relative path
     * CacheImage/screenShot.png, posted to the main looper.
     */
    public static void toShare(String title, String desc, String imgUrl){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ShareUtil.shareImage(appActivity, "CacheImage/screenShot.png");
            }
        });
    }

    private static void setShareCallBack(){
    }

    public static void showAd(final int type, final String cpPlaceId)
    {
        System.out.println("调用了Android的广告接口------");
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(AdBase.getDelegate() != null){
                    AdBase.getDelegate().showAd(type, cpPlaceId);
                }
            }
        });
    }

    public static void closeAd(final int type)
    {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(AdBase.getDelegate() != null){
                    AdBase.getDelegate().closeAd(type);
                }
            }
        });
    }

    public static void vibrate(final int millis)
    {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               DeviceUtil.vibrator(appActivity, millis);
            }
        });
    }

    /**
     * jsonStr is a flat list of alternating keys and values separated by "|". For
     * "coin_num|be_null|name|x" there are 4 parts and 2 pairs, giving coin_num -> 0 and name ->
     * "x". An odd trailing part is dropped by the integer division.
     */
    public static void sentTeaEvent(String key, String jsonStr){
        String[] str = jsonStr.split("\\|");
        JSONObject jsonObject = new JSONObject();
        try {
            int strLen = str.length / 2;
            for (int i = 0; i < strLen; i++){
                String keyStr = str[i * 2];
                String valueStr = str[i * 2 + 1];
                // For these numeric keys the placeholder "be_null" becomes 0. Any other
                // non-numeric value makes Integer.parseInt throw NumberFormatException, which the
                // JSONException catch does not handle.
                if (keyStr.equals("coin_num") || keyStr.equals("score")|| keyStr.equals("coin_left")|| keyStr.equals("rit_id")|| keyStr.equals("play_id")|| keyStr.equals("is_continue")){
                    if (valueStr.equals("be_null")){
                        valueStr = "0";
                    }
                    jsonObject.put(keyStr, Integer.parseInt(valueStr));
                }
                else if (keyStr.equals("time")){
                    jsonObject.put(keyStr, Integer.parseInt(valueStr));
                }
                else if (keyStr.equals("coin_num")){
                    jsonObject.put(keyStr, Integer.parseInt(valueStr));
                }
                else {
                    jsonObject.put(keyStr, valueStr);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getAbTestKeyValue(String KeyName, String defaultValue){
        return "";
    }

    public static boolean isVisitor(){
        return true;
    }

    /**
     * Exceptions from the activity are printed and swallowed, so the caller gets no failure
     * signal.
     */
    public static void copyTextToClipboard(String str){
        try {
            appActivity.copyTextToClipboard(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * groupKey is appended to an already URL-encoded deep link. The result is true when an
     * activity accepted the intent and false when startActivity threw, such as when no installed
     * app handles the scheme.
     */
    public static boolean joinQQGroup(String groupKey) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupKey));
        try {
            appActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * 是否可以播放广告
     * @deprecated
     */
    @Deprecated
    public static boolean getADStatus(int adType) {
        // Always false, whatever adType is passed.
        return false;
    }
}
