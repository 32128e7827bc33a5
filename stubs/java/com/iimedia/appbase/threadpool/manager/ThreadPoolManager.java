package com.iimedia.appbase.threadpool.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the maker's base library (not served): runs tasks on a small shared pool. */
public class ThreadPoolManager {
    static final ExecutorService POOL = Executors.newFixedThreadPool(2);

    public static void addTask(BaseTask task) {
        POOL.execute(task);
    }
}
