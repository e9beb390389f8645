/*
 * Keeps one cached thread pool per name, creating it on demand and replacing any pool that has
 * been shut down.
 */
package com.lorrevo.bfp.executor.core.tinycore.thread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按名称管理的线程池
 */
public class TThreadPools {

    private static final Map<String, ExecutorService> POOLS = new ConcurrentHashMap<>();

    /**
     * 取名称对应的线程池，不存在或已关闭时新建
     */
    public static synchronized ExecutorService getThreadPool(String name) {
        ExecutorService pool = POOLS.get(name);
        // A pool found shut down is replaced instead of returned.
        if (pool == null || pool.isShutdown()) {
            pool = Executors.newCachedThreadPool();
            POOLS.put(name, pool);
        }
        return pool;
    }

    /**
     * 关闭名称对应的线程池，已提交的任务仍会执行完
     */
    public static synchronized void shutdownThreadPool(String name) {
        // Because the pool is removed first, the next getThreadPool call for that name creates a
        // new pool.
        ExecutorService pool = POOLS.remove(name);
        if (pool != null) {
            pool.shutdown();
        }
    }
}
