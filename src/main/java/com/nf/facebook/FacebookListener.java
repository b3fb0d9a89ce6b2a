/*
 * Provides empty callback methods for login, share, friend-id and data results, so subclasses
 * override only those they need.
 */
package com.nf.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookListener {

    public void onLoginSuccess(){
    }
    public void onLoginFail(){}
    public void onShareSuccess(){}
    public void onShareFail(){}
    public void sendFriendIdsData(JSONArray jsonArray){}
    public void onFacebookData(JSONObject jsonObject){

    }
    public void onFacebookId(String id){}

}
