/*
 * Plain ThreadPoolExecutor that prints the worker thread's name to standard output before each
 * task runs; its after-task hook does nothing.
 */
package com.lordara.connect.v3.main;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 自定义线程池，执行任务前输出线程名
 */
public class LogThreadPoolExecutor extends ThreadPoolExecutor {

    public LogThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        // Runs on worker thread t just before task r; the superclass hook is not called.
        System.out.println(t.getName());
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
    }
}
