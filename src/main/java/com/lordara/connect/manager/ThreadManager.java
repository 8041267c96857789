/*
 * A double-checked-locking singleton that owns one cached thread pool for the whole app. execute
 * and getService both reach that same pool.
 */
package com.lordara.connect.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared worker pool for background jobs.
 */
public class ThreadManager {

    /**
     * volatile makes the double-checked locking publish a fully built instance to threads that
     * skip the synchronized block.
     */
    private static volatile ThreadManager sInstance;
    /**
     * A cached pool reuses idle threads and creates new ones with no upper limit.
     */
    private final ExecutorService mService = Executors.newCachedThreadPool();

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mService.execute(runnable);
    }

    public ExecutorService getService() {
        return mService;
    }
}
