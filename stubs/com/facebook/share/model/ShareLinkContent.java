/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): a link to share.
 */
package com.facebook.share.model;

import android.net.Uri;

/**
 * Keeps only the link and quote; the SDK's builder also takes a hashtag.
 */
public class ShareLinkContent {
    private final Uri mContentUrl;
    private final String mQuote;

    private ShareLinkContent(Builder builder) {
        mContentUrl = builder.mContentUrl;
        mQuote = builder.mQuote;
    }

    @Override
    public String toString() {
        return mQuote + " " + mContentUrl;
    }

    public static class Builder {
        private Uri mContentUrl;
        private String mQuote;

        public Builder setContentUrl(Uri contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            mQuote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
