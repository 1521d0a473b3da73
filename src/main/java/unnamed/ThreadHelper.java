/*
 * Each start call makes and starts a new thread with the given name and the priority fixed at
 * creation.
 */
package unnamed;

import com.alibaba.alimei.sdk.threadpool.ThreadPriority;

/**
 * Starts named threads of one priority.
 */
public final class ThreadHelper {

    private final ThreadPriority mPriority;

    private ThreadHelper(ThreadPriority priority) {
        this.mPriority = priority;
    }

    public static ThreadHelper create(ThreadPriority priority) {
        return new ThreadHelper(priority);
    }

    public void start(String name, Runnable task) {
        Thread thread = new Thread(task, name);
        // Thread.setPriority throws IllegalArgumentException if the value is outside 1 to 10.
        thread.setPriority(mPriority.value);
        thread.start();
    }
}
