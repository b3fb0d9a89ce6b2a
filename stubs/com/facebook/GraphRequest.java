/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): the graph. It answers
 * the me request from the logged-in user and the friends request from the friend ids that a run
 * gave setFriendIds (none: an empty list). Without a token both answer null with an error.
 */
package com.facebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GraphRequest {
    private static final List<String> sFriendIds = new ArrayList<>();
    private final AccessToken mToken;
    private final GraphJSONObjectCallback mObjectCallback;
    private final GraphJSONArrayCallback mArrayCallback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private GraphRequest(AccessToken token, GraphJSONObjectCallback objectCallback, GraphJSONArrayCallback arrayCallback) {
        mToken = token;
        mObjectCallback = objectCallback;
        mArrayCallback = arrayCallback;
    }

    public static void setFriendIds(List<String> friendIds) {
        synchronized (sFriendIds) {
            sFriendIds.clear();
            sFriendIds.addAll(friendIds);
        }
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken token, GraphJSONArrayCallback callback) {
        return new GraphRequest(token, null, callback);
    }

    void run() {
        if (mToken == null) {
            GraphResponse error = new GraphResponse("no access token");
            if (mObjectCallback != null) mObjectCallback.onCompleted(null, error);
            if (mArrayCallback != null) mArrayCallback.onCompleted(null, error);
            return;
        }
        try {
            if (mObjectCallback != null) {
                // In this stub the me answer is made locally from the token's user id and the
                // current profile's name, with no network call, unlike the SDK, which asks the
                // Graph API.
                JSONObject me = new JSONObject().put("id", mToken.getUserId());
                Profile profile = Profile.getCurrentProfile();
                if (profile != null) me.put("name", profile.getName());
                mObjectCallback.onCompleted(me, new GraphResponse(null));
            }
            if (mArrayCallback != null) {
                JSONArray friends = new JSONArray();
                synchronized (sFriendIds) {
                    // Friends come only from the ids last given to setFriendIds.
                    for (String id : sFriendIds) friends.put(new JSONObject().put("id", id));
                }
                mArrayCallback.onCompleted(friends, new GraphResponse(null));
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }
}
