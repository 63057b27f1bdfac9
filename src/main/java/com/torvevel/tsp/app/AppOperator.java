/*
 * Runs tasks on a shared cached thread pool, which reuses idle threads and creates new ones
 * without limit.
 */
package com.torvevel.tsp.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务执行
 */
public final class AppOperator {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void runOnThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
