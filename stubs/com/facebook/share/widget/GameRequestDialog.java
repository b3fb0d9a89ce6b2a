/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): the game request
 * dialog, request code 64209.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {

    public GameRequestDialog(Activity activity) {
        super(activity, "game request", 64209);
    }

    public static void show(Activity activity, GameRequestContent content) {
        new GameRequestDialog(activity).show(content);
    }

    @Override
    protected Result result(Intent data) {
        // The request id is read from the post id extra; the SDK's result also lists the
        // recipients.
        return new Result(data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_POST_ID));
    }

    public static class Result {
        private final String mRequestId;

        public Result(String requestId) {
            mRequestId = requestId;
        }

        public String getRequestId() {
            return mRequestId;
        }
    }
}
