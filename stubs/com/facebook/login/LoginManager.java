/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): login and logout. A
 * login opens the stand-in's FacebookActivity for result with request code 64206; its RESULT_OK
 * makes the user's token and profile current, RESULT_CANCELED is a cancel, anything else an error.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager sInstance = new LoginManager();

    public static LoginManager getInstance() {
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                String userId = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_USER_ID);
                if (resultCode == Activity.RESULT_OK && userId != null) {
                    AccessToken token = new AccessToken(userId);
                    AccessToken.setCurrentAccessToken(token);
                    // The profile is set at once from the activity's extras here, while the SDK
                    // loads it from the Graph API.
                    Profile.setCurrentProfile(new Profile(userId, data.getStringExtra(FacebookActivity.EXTRA_NAME)));
                    callback.onSuccess(new LoginResult(token));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("login ended with result " + resultCode));
                }
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The permissions only go to the activity as text; nothing here grants or records them.
        FacebookActivity.request(activity, FacebookActivity.ACTION_LOGIN, String.valueOf(permissions), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
