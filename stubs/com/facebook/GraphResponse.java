/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): what a graph request
 * got back; error is null on success.
 */
package com.facebook;

public class GraphResponse {
    private final String mError;

    GraphResponse(String error) {
        mError = error;
    }

    @Override
    public String toString() {
        return mError == null ? "GraphResponse{ok}" : "GraphResponse{error: " + mError + "}";
    }
}
