/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): the share dialog,
 * request code 64207.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;

public class ShareDialog extends FacebookDialogBase<Object, Sharer.Result> {

    public ShareDialog(Activity activity) {
        super(activity, "share", 64207);
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    @Override
    protected Sharer.Result result(Intent data) {
        return new Sharer.Result(data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_POST_ID));
    }
}
