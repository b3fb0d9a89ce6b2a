/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service). Not an SDK class: what the
 * share, message and game request dialogs share. A dialog starts the stand-in's FacebookActivity
 * for result with its request code; RESULT_OK is a success, RESULT_CANCELED a cancel.
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    protected final Activity mActivity;
    private final String mAction;
    private final int mRequestCode;

    protected FacebookDialogBase(Activity activity, String action, int requestCode) {
        mActivity = activity;
        mAction = action;
        mRequestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<RESULT> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(mRequestCode, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(result(data));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException(mAction + " ended with result " + resultCode));
                }
                return true;
            }
        });
    }

    public void show(CONTENT content) {
        FacebookActivity.request(mActivity, mAction, String.valueOf(content), mRequestCode);
    }

    protected abstract RESULT result(Intent data);
}
