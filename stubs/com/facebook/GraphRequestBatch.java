/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): runs its requests on
 * the main thread, in order, then tells its callbacks.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphRequestBatch {
    private final List<GraphRequest> mRequests;
    private final List<Callback> mCallbacks = new ArrayList<>();

    public interface Callback {
        void onBatchCompleted(GraphRequestBatch batch);
    }

    public GraphRequestBatch(GraphRequest... requests) {
        mRequests = Arrays.asList(requests);
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (GraphRequest request : mRequests) request.run();
                for (Callback callback : mCallbacks) callback.onBatchCompleted(GraphRequestBatch.this);
            }
        });
    }
}
