// Stand-in for the maker's talk-back thread pool: one shared executor.
package com.app.jagles.helper.voice;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    private static ThreadPoolExecutor sExecutor;

    public static synchronized ThreadPoolExecutor getThreadPoolExecutor() {
        if (sExecutor == null || sExecutor.isShutdown()) {
            sExecutor = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return sExecutor;
    }
}
