package com.nf.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.nf.util.FilesUtil;
import com.nf.util.NFDebug;

import java.io.File;

public class ShareUtil {

    /**
     * Offers the picture at path, under the app's files, to the apps that can send it.
     */
    public static void shareImage(Activity activity, String path) {
        File file = new File(FilesUtil.GetFilePath(activity, path, false));
        if (!file.exists()) {
            NFDebug.LogE("ShareUtil no picture at " + file);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
