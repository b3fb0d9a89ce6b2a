/*
 * Drives the game's Facebook wrapper through NFNotification pushes and checks what its listener
 * hears, the toasts it shows, the activities it starts and the events it logs. Login and share
 * screens are answered through FacebookActivity. The answer helper takes the next activity started
 * for a result, checks its request code, clicks OK or Cancel and passes the result back to the
 * game activity, so the wrapper's result handling runs. Before each test the login is cleared, the
 * private open id is reset by reflection and a recording listener is set, and only then is the SDK
 * started.
 */
package com.nf.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.nf.GameTestBase;
import com.nf.notification.NFNotification;
import com.nf.util.FilesUtil;
import com.nf.util.NFBundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FacebookManagerTest extends GameTestBase {
    /**
     * Every callback the listener hears, in order, so tests can compare both the order and the
     * count.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startWithAListener() throws Exception {
        // Logging out first keeps a token left by an earlier test from turning Login into a
        // logout, which is what loginWhileLoggedInLogsOutAndFails shows happens.
        LoginManager.getInstance().logOut();
        // A new process: no open id yet.
        java.lang.reflect.Field openId = FacebookManager.class.getDeclaredField("mFaceBookId");
        openId.setAccessible(true);
        openId.set(FacebookManager.getInstance(), "");
        // Each callback adds one tagged string; the friend ids and the data name are included so
        // their content can be asserted.
        FacebookManager.SetAdListener(new FacebookListener() {
            public void onLoginSuccess() { heard.add("loginSuccess"); }
            public void onLoginFail() { heard.add("loginFail"); }
            public void onShareSuccess() { heard.add("shareSuccess"); }
            public void onShareFail() { heard.add("shareFail"); }
            public void sendFriendIdsData(JSONArray ids) { heard.add("friends " + ids); }
            public void onFacebookData(JSONObject data) { heard.add("data " + data.optString("name")); }
            public void onFacebookId(String id) { heard.add("id " + id); }
        });
        startSdk();
    }

    /**
     * Answers the stand-in's screen that the last request opened, and hands its result back to
     * the game's activity as Android does.
     */
    private ShadowActivity.IntentForResult answer(int requestCode, String name, boolean ok) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        // The screen is built from the very intent the game sent, so its action and content extras
        // are exactly what the game asked for.
        FacebookActivity screen = Robolectric.buildActivity(FacebookActivity.class, request.intent).setup().get();
        // Only a login screen has the name field; passing null leaves the name out.
        if (name != null) ((EditText) screen.findViewById(android.R.id.edit)).setText(name);
        screen.findViewById(ok ? android.R.id.button1 : android.R.id.button2).performClick();
        // Feeding the screen's result code and data into receiveResult is what runs the game
        // activity's onActivityResult.
        shadowOf(activity).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return request;
    }

    private String openId() {
        return (String) NFNotification.Push("Facebook_Get", "GetOpenId");
    }

    @Test
    public void loginStoresTheOpenIdAndLogoutClearsTheToken() {
        // Before any login, GetOpenId answers with the text "null".
        assertEquals("null", openId());
        NFNotification.Push("Facebook", "Login");
        // Answering with the name Ann makes the screen return a user id derived from that name,
        // and the current token then carries that id.
        answer(64206, "Ann", true);
        String id = AccessToken.getCurrentAccessToken().getUserId();
        // The order is success, then the user data with the name, then the id.
        assertEquals(Arrays.asList("loginSuccess", "data Ann", "id " + id), heard);
        assertEquals("Login success", ShadowToast.getTextOfLatestToast());
        assertEquals(id, openId());
        NFNotification.Push("Facebook", "Logout");
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void loginThatDoesNotGoThroughFails() {
        NFNotification.Push("Facebook", "Login");
        // Cancel returns RESULT_CANCELED and is toasted as a cancel. The second attempt returns
        // RESULT_FIRST_USER, which is neither OK nor cancel, and is toasted as a failure. Both
        // attempts reach onLoginFail.
        answer(64206, null, false);
        assertEquals("Login cancel", ShadowToast.getTextOfLatestToast());
        NFNotification.Push("Facebook", "Login");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_FIRST_USER, null);
        assertEquals("Login fail", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("loginFail", "loginFail"), heard);
    }

    @Test
    public void loginWhileLoggedInLogsOutAndFails() {
        NFNotification.Push("Facebook", "Login");
        answer(64206, "Ann", true);
        heard.clear();
        NFNotification.Push("Facebook", "Login");
        // A login while a token exists opens no screen. The token is cleared, and after the
        // earlier success the listener hears a failure.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(Arrays.asList("loginSuccess", "loginFail"), heard);
    }

    @Test
    public void withoutNetworkLoginAndSharesFail() {
        // With no active network, the login and both shares fail without opening any screen, and
        // the latest toast reports no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NFNotification.Push("Facebook", "Login");
        NFNotification.Push("Facebook", "ShareText", "q", "t", "https://example.org");
        NFNotification.Push("Facebook", "ShareMessenger", "q", "t", "https://example.org");
        assertEquals(Arrays.asList("loginFail", "shareFail", "shareFail"), heard);
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void shareTextAndMessengerOpenTheirDialogs() {
        NFNotification.Push("Facebook", "ShareText", "Beat my score", "t", "https://example.org/game");
        // The share content joins the quote and the link with one space; the title t does not
        // appear in it.
        String content = answer(64207, null, true).intent.getStringExtra(FacebookActivity.EXTRA_CONTENT);
        assertEquals("Beat my score https://example.org/game", content);
        assertEquals(Arrays.asList("shareSuccess"), heard);
        NFNotification.Push("Facebook", "ShareMessenger", "Join me", "t", "https://example.org/game");
        answer(64208, null, true);
        // Messenger success is checked through the NFDebug log rather than through the listener.
        assertTrue(logs("NFDebug").contains("send success"));
    }

    @Test
    public void shareImageSharesAnExistingPictureOnly() throws Exception {
        // Nothing is shared while shot.png is absent. Once an empty file exists at the path
        // FilesUtil gives, the share dialog opens.
        NFNotification.Push("Facebook", "ShareImage", "t", "l", "shot.png", false);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        new FileOutputStream(new File(FilesUtil.GetFilePath(activity, "shot.png", false))).close();
        NFNotification.Push("Facebook", "ShareImage", "t", "l", "shot.png", false);
        answer(64207, null, true);
        assertEquals(Arrays.asList("shareSuccess"), heard);
    }

    @Test
    public void friendIdsAndGameRequestToAFriend() {
        NFNotification.Push("Facebook", "Login");
        answer(64206, "Ann", true);
        heard.clear();
        // Sets the ids the friend request will return. The listener receives them as a JSON array
        // of id objects, and only after idle(0).
        GraphRequest.setFriendIds(Arrays.asList("42", "43"));
        NFNotification.Push("Facebook", "FriendIds");
        idle(0);
        assertEquals(Arrays.asList("friends [{\"id\":\"42\"},{\"id\":\"43\"}]"), heard);
        NFNotification.Push("Facebook", "ShareToFriend", "42", "Help", "Send me a life");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The game request content is built as title, a colon, the message, then the friend id in
        // brackets.
        assertEquals("Help: Send me a life to [42]", request.getStringExtra(FacebookActivity.EXTRA_CONTENT));
    }

    @Test
    public void logEventsReachTheLogger() {
        Bundle params = new Bundle();
        params.putString("item", "gem");
        // The overload that takes a value logs "value 1.99" before the params. An NFBundle is
        // logged in the same form as a Bundle.
        NFNotification.Push("Facebook", "LogEvent", "purchase", 1.99, params);
        NFNotification.Push("Facebook", "LogEvent", "level_up", params);
        NFBundle bundle = NFBundle.Create();
        bundle.putBundle("lv", "3");
        NFNotification.Push("Facebook", "LogEvent_NFBundle", "win", bundle);
        assertEquals(Arrays.asList("logEvent purchase value 1.99 {item=gem}", "logEvent level_up {item=gem}",
                "logEvent win {lv=3}"), logs("Facebook"));
    }

    @Test
    public void launchMarketOpensTheGamePage() {
        // launchMarket starts a plain VIEW intent for the page URL rather than one that waits for
        // a result.
        FacebookManager.getInstance().launchMarket();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://business.facebook.com/example-game-page", intent.getDataString());
    }

    @Test
    public void destroyStopsBothTrackers() {
        controller.pause().stop().destroy();
        NFNotification.Push("Facebook", "Login");
        answer(64206, "Ann", true);
        // A login after destroy gives one callback instead of the three a normal login gives,
        // which shows the trackers that add the rest have stopped.
        assertEquals(1, heard.size());
    }
}
