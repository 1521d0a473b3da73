/*
 * Stand-in for the host framework's thread-pool handle (outside SDK). A handle names a group;
 * every group is one shared pool that runs at most its "concurrents" tasks at once, in the order
 * they were started. A handle with no group runs its task on a shared unbounded pool.
 */
package com.alibaba.doraemon.threadpool;

import com.alibaba.doraemon.Priority;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Thread {
    private static final Map<String, ThreadPoolExecutor> GROUPS = new HashMap<>();
    private static final ExecutorService UNGROUPED = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            30, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), factory("pool"));

    private String group;
    private int concurrents = 1;
    private Priority priority = Priority.NORMAL;

    public void addThread2Group(String groupName) {
        this.group = groupName;
    }

    public void setGroupConcurrents(int count) {
        this.concurrents = Math.max(1, count);
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void start(final Runnable runnable) {
        final int threadPriority = priority == null ? java.lang.Thread.NORM_PRIORITY : priority.getThreadPriority();
        executor().execute(new Runnable() {
            @Override
            public void run() {
                java.lang.Thread.currentThread().setPriority(threadPriority);
                runnable.run();
            }
        });
    }

    private ExecutorService executor() {
        if (group == null) {
            return UNGROUPED;
        }
        synchronized (GROUPS) {
            ThreadPoolExecutor pool = GROUPS.get(group);
            if (pool == null) {
                pool = new ThreadPoolExecutor(concurrents, concurrents, 30, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), factory(group));
                pool.allowCoreThreadTimeOut(true);
                GROUPS.put(group, pool);
            } else if (pool.getMaximumPoolSize() != concurrents) {
                if (concurrents > pool.getMaximumPoolSize()) {
                    pool.setMaximumPoolSize(concurrents);
                    pool.setCorePoolSize(concurrents);
                } else {
                    pool.setCorePoolSize(concurrents);
                    pool.setMaximumPoolSize(concurrents);
                }
            }
            return pool;
        }
    }

    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public java.lang.Thread newThread(Runnable r) {
                java.lang.Thread t = new java.lang.Thread(r, name + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
    }
}
