/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service).
 */
package com.facebook.share;

public interface Sharer {
    class Result {
        private final String mPostId;

        public Result(String postId) {
            mPostId = postId;
        }

        public String getPostId() {
            return mPostId;
        }
    }
}
