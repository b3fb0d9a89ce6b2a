/*
 * Submit creates a pool the first time its name is used and keeps it for the rest of the process.
 * Different names run in parallel, and nothing here ever shuts a pool down.
 */
package com.nf.pool;

import com.nf.util.NFDebug;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Named background pools. Each pool runs its tasks one at a time, in the order submitted.
 */
public class NFThreadPool {
    private static final Map<String, ExecutorService> mPools = new ConcurrentHashMap<>();

    public static void Submit(String poolName, final Runnable task, final String taskName) {
        // computeIfAbsent is atomic on a ConcurrentHashMap, so two first submissions at once still
        // share one executor.
        ExecutorService pool = mPools.computeIfAbsent(poolName, name -> Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "NFThreadPool-" + name);
            // Daemon threads keep idle pools from holding the process open.
            t.setDaemon(true);
            return t;
        }));
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    NFDebug.LogE(poolName + "/" + taskName + " failed: " + e);
                }
            }
        });
    }
}
