/*
 * Wraps Facebook login, link and photo sharing, Messenger sharing, game requests, friend lookup
 * and app-event logging behind one singleton that the rest of the app drives through
 * NFNotification events. initActivity must run first: it stores the activity, subscribes to the
 * "Facebook" and "Facebook_Get" channels, and queues a pool task that reads the inbound app link,
 * optionally creates the event logger, and sets up the login and share callbacks. Commands arrive
 * in onFacebookListener and are dispatched by event type. SDK results come back as forwarded
 * activity results, and outcomes are reported to the static FacebookListener.
 */
package com.nf.facebook;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import bolts.AppLinks;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.nf.base.FacebookBase;
import com.nf.common.Common;
import com.nf.event.NFEvent;
import com.nf.notification.NFNotification;
import com.nf.pool.NFThreadPool;
import com.nf.util.CustomToast;
import com.nf.util.FilesUtil;
import com.nf.util.NFBundle;
import com.nf.util.NFDebug;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookManager extends FacebookBase {

	/**
	 * Shared by every callback in this class; each one checks it for null, so outcomes are
	 * silently dropped while no listener is set.
	 */
	protected static FacebookListener mListener;
	
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static FacebookManager instance;
	private static AppEventsLogger logger;
	/**
	 * Login and share managers are created once during init; the message manager is replaced on
	 * every Messenger share.
	 */
	private CallbackManager shareCallbackManager,loginCallbackManager,messageCallbackManager,requestCallbackManager;
	private AccessTokenTracker accessTokenTracker;
	private ProfileTracker profileTracker;
	/**
	 * Cached session token that isLoggedOut relies on; seeded from the SDK at init and then
	 * updated by the token tracker.
	 */
	private AccessToken accessToken;
	/**
	 * Stays empty until a login succeeds; getFaceBookId turns the empty value into the text
	 * "null".
	 */
	private String mFaceBookId="";
	private ShareDialog mShareDialog;
	private ShareLinkContent.Builder shareLinkContentBuilder;
	/**
	 * Taken from the launch intent's app link, if it has one; launchMarket supplies a fixed page
	 * when it is null.
	 */
	private Uri mTargetUrl;
	private GameRequestDialog requestDialog;
	
	private Activity mActivity;
	
	public static void SetAdListener(FacebookListener listener) {
		mListener = listener;
	}
	
	public static FacebookListener GetAdListener(){
		return mListener;
	}
	
	/**
	 * Registers the new instance as its own delegate through setDelegate, so base-class calls
	 * route back into this object.
	 */
	public static FacebookManager getInstance()
	{
		if ( instance == null )
		{
			instance = new FacebookManager();
			instance.setDelegate(instance);
		}
		
		return instance;
	}
	
	public void initApplication(Context application, String activityName)
	{
		
	}

	/**
	 * Subscriptions are made right away, but the SDK setup runs later on the pool thread, so
	 * events that arrive in between see null managers and a null logger; the null checks below
	 * absorb that.
	 */
	public void initActivity(Activity activity, boolean initLog)
	{
		mActivity = activity;
		
		NFNotification.Subscribe("Facebook", this, "onFacebookListener");
		NFNotification.Subscribe("Facebook_Get", this, "onGetListener");
		
		// Runs as the pool task named "initSdk", so the fields it assigns are set asynchronously
		// after initActivity returns.
		NFThreadPool.Submit("FacebookManager",()->
		{
			FacebookSdk.setAutoLogAppEventsEnabled(true);
			
			mTargetUrl = AppLinks.getTargetUrlFromInboundIntent(mActivity, mActivity.getIntent());
			AppLinks.getAppLinkData(mActivity.getIntent());
			
			// Without initLog the logger stays null and every onEvent call does nothing.
			if(initLog){
				logger = AppEventsLogger.newLogger(activity);
			}
	        
			initLogin();
			
			initSharer();
		}, "initSdk");
		
        // Logged as soon as the task is queued, not when the SDK setup has finished.
        NFDebug.LogE(">>> facebook初始化成功 ");
	}
	
	/**
	 * Arguments are read by position from the event; an unknown type or a null event is ignored.
	 */
	private void onFacebookListener(NFEvent event){
		if(event != null){
			if(event.mType.equals("Login")){
				onLogin();
			}else if(event.mType.equals("Logout")){
				onLogout();
			}else if(event.mType.equals("ShareText")){
				push(event.getString(0),event.getString(1),event.getString(2));
			}else if(event.mType.equals("ShareMessenger")){
				pushMessenger(event.getString(0),event.getString(1),event.getString(2));
			}else if(event.mType.equals("ActivityResult")){
				
				// The host forwards its onActivityResult here as request code, result code and
				// Intent, and the request code picks the callback manager that handles it.
				int requestCode = event.getInt(0);
				int resultCode = event.getInt(1);
				Intent data = (Intent)event.getObject(2);
				
				// Facebook SDK request codes: 64207 share, 64206 login, 64208 message
				if(requestCode == 64207){
					if(shareCallbackManager != null){
						shareCallbackManager.onActivityResult(requestCode, resultCode, data);
					}
				}else if(requestCode == 64206){
					if(loginCallbackManager != null){
						loginCallbackManager.onActivityResult(requestCode, resultCode, data);
					}
				} else if (requestCode == 64208) {
				    if (messageCallbackManager != null) {
						messageCallbackManager.onActivityResult(requestCode, resultCode, data);
					}
				}

			}
			else if(event.mType.equals("LogEvent")){
			    if(logger != null){
			        
			        // Three arguments mean name, numeric value and Bundle; otherwise they are name
			        // and Bundle.
			        if(event.getCount() > 2){
                        onEvent(event.getString(0),
                                (Double) event.getObject(1), (Bundle)event.getObject(2));
			        }else{
			            onEvent(event.getString(0),(Bundle)event.getObject(1));
			        }
			    }
			}
			else if(event.mType.equals("LogEvent_NFBundle")){
				if(logger != null){
					// Unwraps the NFBundle into a platform Bundle before logging.
					NFBundle b = (NFBundle)event.getObject(1);
					onEvent(event.getString(0),b.bundle());
				}
			} else if (event.mType.equals("ShareToFriend")) {

				shareToFriend(event.getString(0),event.getString(1),event.getString(2));
			} else if (event.mType.equals("FriendIds")) {

				onFbFriendIds();
			}
			else if(event.mType.equals("ShareImage")){
				// Arguments are title, link, image resource name and whether the image is stored
				// externally.
				onShareImage(event.getString(0),event.getString(1),event.getString(2),event.getBool(3));
			}
			
		}
	}
	
	/**
	 * Synchronous query channel: only "GetOpenId" returns a value, and every other type returns
	 * null.
	 */
	private Object onGetListener(NFEvent event){
		if(event != null){
			if(event.mType.equals("GetOpenId")){
				return this.getFaceBookId();
			}
		}
		
		return null;
	}
	
	/**
	 * Connects LoginManager to loginCallbackManager, so login results arrive only after a
	 * forwarded activity result, and starts the token and profile trackers.
	 */
	private void initLogin(){
		
		loginCallbackManager = CallbackManager.Factory.create();
		

		FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
			
			@Override
			public void onSuccess(LoginResult loginResult) {
				CustomToast.makeText_UiThread(mActivity, "Login success");
				
				// The user id comes from the token in the login result and is cached for later
				// GetOpenId queries.
				mFaceBookId = loginResult.getAccessToken().getUserId();
				if (mListener != null) {
					mListener.onFacebookId(mFaceBookId);
				}
			}
			
			@Override
			public void onError(FacebookException e) {
				CustomToast.makeText_UiThread(mActivity, "Login fail");
				NFDebug.LogE("Facebook=" + e.toString());
				if(mListener != null){
					mListener.onLoginFail();
				}
			}
			
			@Override
			public void onCancel() {
				CustomToast.makeText_UiThread(mActivity, "Login cancel");
				if(mListener != null){
					mListener.onLoginFail();
				}
			}
		};

		LoginManager.getInstance().registerCallback(loginCallbackManager,
				callback);
	
		// Fires on every change of the current token, including a logout that clears it to null;
		// each change updates the cached token and calls onLoginSuccess.
		accessTokenTracker = new AccessTokenTracker() {

			@Override
			protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
					AccessToken currentAccessToken) {
				accessToken = currentAccessToken;
				
				if(mListener != null){
					mListener.onLoginSuccess();
				}
			}
		};

		// Seeds the cache from any saved session, so isLoggedOut gives the right answer before the
		// tracker has fired.
		accessToken = AccessToken.getCurrentAccessToken();

		profileTracker = new ProfileTracker() {

			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
				if (currentProfile != null) {
					// Asks for a 100 by 100 picture URI; the JSON then carries id, url and name.
					Uri url = currentProfile.getProfilePictureUri(100, 100);
					JSONObject json = new JSONObject();
					try {
						json.put("id", currentProfile.getId());
						json.put("url", url.toString());
						json.put("name", currentProfile.getName());
						
						if(mListener != null){
							mListener.onFacebookData(json);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
	}
	
	private boolean isLoggedOut(){
		return (accessToken == null);
	}
	
	/**
	 * With no network it fails at once. When logged out it starts a login asking only for
	 * public_profile. When a session exists it logs out and reports failure instead, so the caller
	 * has to send Login again to sign in.
	 */
	protected void onLogin(){
		
		if(!Common.isNetworkConnected(mActivity)){
			
			CustomToast.makeText_UiThread(mActivity, "No internet connection!");
			
			if(mListener != null){
				mListener.onLoginFail();
			}
			
			return;
		}
		
		if (isLoggedOut()) {
			List<String> permissionNeeds = Arrays.asList("public_profile");
			LoginManager.getInstance().logInWithReadPermissions(mActivity, permissionNeeds);
		} else {
			onLogout();
			
			if(mListener != null){
				CustomToast.makeText_UiThread(mActivity, "Login fail");
				mListener.onLoginFail();
			}
		}
	}

	protected void onLogout(){
		LoginManager.getInstance().logOut();
	}
	
	/**
	 * Turns the initial empty id into the text "null" and stores it, so callers get a non-empty
	 * string before any login.
	 */
	protected String getFaceBookId(){
		if (mFaceBookId == "") {
			mFaceBookId = "null";
		}
		return mFaceBookId;
	}
	
	/**
	 * The share dialog's callback reports success, failure or cancel to the listener; the game
	 * request dialog is registered with callbacks that do nothing.
	 */
	private void initSharer(){
		
		FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
			
			@Override
			public void onSuccess(Sharer.Result result) {
				CustomToast.makeText_UiThread(mActivity, "Share success");
				if(mListener != null){
					mListener.onShareSuccess();
				}
			}
			
			@Override
			public void onError(FacebookException error) {
				CustomToast.makeText_UiThread(mActivity, "Share fail");
				NFDebug.LogE("FB share>>>" + error.getMessage());
				if(mListener != null){
					mListener.onShareFail();
				}
			}
			
			@Override
			public void onCancel() {
				CustomToast.makeText_UiThread(mActivity, "Share cancel");
				if(mListener != null){
					mListener.onShareFail();
				}
			}
		};
		
		shareCallbackManager = CallbackManager.Factory.create();
		mShareDialog = new ShareDialog(mActivity);
		
		mShareDialog.registerCallback(shareCallbackManager, callback);
		shareLinkContentBuilder = new ShareLinkContent.Builder();

		requestCallbackManager = CallbackManager.Factory.create();
		requestDialog = new GameRequestDialog(mActivity);
		requestDialog.registerCallback(requestCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {
			@Override
			public void onSuccess(GameRequestDialog.Result result) {

			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onError(FacebookException e) {

			}
		});
	}
	
	/**
	 * Builds link content from the link and quote; every path that cannot show the dialog calls
	 * onShareFail.
	 */
	private void push(String aQuote,String aTitle,String aLink){

		if(!Common.isNetworkConnected(mActivity)){
			
			CustomToast.makeText_UiThread(mActivity, "No internet connection!");
			
			if(mListener != null){
				mListener.onShareFail();
			}
			
			return;
		}
		
		// Checks whether this device can display link content in the share dialog before building
		// it.
		if (ShareDialog.canShow(ShareLinkContent.class)) {

			ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
			builder.setContentUrl(Uri.parse(aLink));
			builder.setQuote(aQuote);
			
			ShareLinkContent content = builder.build();


			if ( content != null && mShareDialog != null ){
				
				mShareDialog.show(content);
			}
			else{
				if(mListener != null){
					mListener.onShareFail();
				}
			}

		} else {
			if(mListener != null){
				mListener.onShareFail();
			}
		}
	}

	/**
	 * Creates a new message callback manager on each call, so a forwarded Messenger result reaches
	 * only the newest one. Its outcomes are only logged and the listener is not told. If Messenger
	 * cannot show link content, nothing happens.
	 */
	private void pushMessenger(String aQuote ,String aTitle,String aLink ){

		if(!Common.isNetworkConnected(mActivity)){
			CustomToast.makeText_UiThread(mActivity, "No internet connection!");
			
			if(mListener != null){
				mListener.onShareFail();
			}
			
			return;
		}

		messageCallbackManager = CallbackManager.Factory.create();
		MessageDialog messageDialog = new MessageDialog(mActivity);
		messageDialog.registerCallback(messageCallbackManager, new FacebookCallback<Sharer.Result>() {

					@Override
					public void onSuccess(Sharer.Result result) {
						NFDebug.LogI( "send success");
					}

					@Override
					public void onCancel() {
						NFDebug.LogI( "send cancel");

					}

					@Override
					public void onError(FacebookException error) {
						NFDebug.LogE( "send error");
					}
				});

		ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
		builder.setContentUrl(Uri.parse(aLink));
		builder.setQuote(aQuote);
		ShareLinkContent content = builder.build();

		if (MessageDialog.canShow(ShareLinkContent.class)) {
			messageDialog.show(content);
		}

	}

	/**
	 * Resolves the image path through FilesUtil, decodes it into a Bitmap and shows it as photo
	 * content. A missing file only logs and returns without notifying the listener, and any
	 * exception is printed.
	 */
	public void onShareImage(String aTitle,String aLink,String aImgRes ,boolean isExternal ){
		
		if(mActivity == null)
			return;

		boolean canShow = ShareDialog.canShow(SharePhotoContent.class);
		
		if(canShow){
			
			try {
				String path = FilesUtil.GetFilePath(mActivity, aImgRes, isExternal);
				File pictureFile = new File(path);
				if (!pictureFile.exists()) {
					NFDebug.LogE(">>> 分享截图文件不存在 "+path);
					return;
				}
				
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				
				SharePhoto photo = new SharePhoto.Builder()
				    .setBitmap(bitmap)
				    .build();
				
				final SharePhotoContent contentImg = new SharePhotoContent.Builder()
				    .addPhoto(photo)
				    .build();
				
				if (contentImg == null || mShareDialog == null) {
					
					if(mListener != null){
						mListener.onShareFail();
					}
					
					
					return;
				}else{
					// Posted to the UI thread because the dialog must be shown there, even when
					// this method is called from another thread.
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mShareDialog.show(contentImg);
						}
					});
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else{
			CustomToast.makeText_UiThread(mActivity, "share fail");
			if(mListener != null){
				mListener.onShareFail();
			}
		}
	
	}
	
	/**
	 * Opens the app-link target, or a fixed page when there is none, in whatever app handles
	 * ACTION_VIEW for that URI.
	 */
	public void launchMarket(){
		
		if(!Common.isNetworkConnected(mActivity)){
			CustomToast.makeText_UiThread(mActivity, "No internet connection!");
			return;
		}	
		
		//默认facebook地址
		if(mTargetUrl == null){
			mTargetUrl = Uri.parse("https://business.facebook.com/example-game-page");
		}
		
		Intent intent = new Intent(Intent.ACTION_VIEW, mTargetUrl);
		try{
			mActivity.startActivity(intent);
		}catch(ActivityNotFoundException e){
			
			// Reached when no installed app can handle the view intent.
			CustomToast.makeText_UiThread(mActivity, "unable to find app");
		}
	}

	/**
	 * Sends a "me" request and a friends request in one async batch, both using the current token;
	 * only the friends array is passed to the listener.
	 */
	private void onFbFriendIds(){
		
		GraphRequest.GraphJSONObjectCallback graphMeRequestCallback = new GraphRequest.GraphJSONObjectCallback() {
			@Override
			public void onCompleted(JSONObject jsonObject, GraphResponse response) {
			}
		};

		GraphRequest.GraphJSONArrayCallback graphMyFriendListRequestCallback = new GraphRequest.GraphJSONArrayCallback() {
			@Override
			public void onCompleted(JSONArray jsonArray, GraphResponse response) {
				if(mListener != null){
					mListener.sendFriendIdsData(jsonArray);
				}

			}
		};
		GraphRequestBatch batch = new GraphRequestBatch(
				GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), graphMeRequestCallback),
				GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), graphMyFriendListRequestCallback));

		batch.addCallback(new GraphRequestBatch.Callback() {
			@Override
			public void onBatchCompleted(GraphRequestBatch graphRequests) {

			}
		});
		batch.executeAsync();
	}

	/**
	 * Sends a game request that suggests the single given friend id, using the static show rather
	 * than the requestDialog field.
	 */
	private void shareToFriend(String friendId,String title,String aContent){

		GameRequestContent content = new GameRequestContent.Builder()
				.setTitle(title)
				.setMessage(aContent)
				.setSuggestions(Arrays.asList(friendId))
				.build();
		GameRequestDialog.show(mActivity,content);

	}

	/**
	 * Always writes the event name to logcat, but the event is recorded only when initActivity
	 * created a logger.
	 */
	@Override
	public void onEvent(String event, Bundle param) {
		Log.e("nf>>>>>", ">>> 统计id> "+event);
		if(logger != null){
			logger.logEvent(event, param);
			Log.e("nf>>>>>", ">>> 统计id>222 "+event);
		}
		
	}
	
	@Override
    public void onEvent(String event, Double value,Bundle param) {
        if(logger != null){
            logger.logEvent(event, value, param);
        }
        
    }

	/**
	 * Stops both trackers so they no longer call back into this object; the null checks cover
	 * calls made before the init task has created them.
	 */
	public void onDestroy() {
		if(accessTokenTracker != null){
			accessTokenTracker.stopTracking();
		}
		if(profileTracker != null){
			profileTracker.stopTracking();
		}
	}
}
