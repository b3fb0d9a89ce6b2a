/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): a game request to
 * friends.
 */
package com.facebook.share.model;

import java.util.List;

/**
 * Keeps only title, message and suggestions; the SDK's builder also takes recipients, data, an
 * action type and filters.
 */
public class GameRequestContent {
    private final String mTitle;
    private final String mMessage;
    private final List<String> mSuggestions;

    private GameRequestContent(Builder builder) {
        mTitle = builder.mTitle;
        mMessage = builder.mMessage;
        mSuggestions = builder.mSuggestions;
    }

    @Override
    public String toString() {
        return mTitle + ": " + mMessage + " to " + mSuggestions;
    }

    public static class Builder {
        private String mTitle;
        private String mMessage;
        private List<String> mSuggestions;

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setSuggestions(List<String> suggestions) {
            mSuggestions = suggestions;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
