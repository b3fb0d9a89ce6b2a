/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): a picture to share.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    private final Bitmap mBitmap;

    private SharePhoto(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public String toString() {
        return mBitmap == null ? "no picture" : "picture " + mBitmap.getWidth() + "x" + mBitmap.getHeight();
    }

    public static class Builder {
        private Bitmap mBitmap;

        public Builder setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(mBitmap);
        }
    }
}
