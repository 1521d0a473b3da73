/*
 * Runs tasks on one worker thread that owns an Android Looper, and records its lifecycle in bit
 * flags inside mStatus. Callers wait on those flags through this object's monitor: createThread
 * waits for STARTED, waitWorkDone waits while WORKING is set, and waitQuit waits for QUITED. Tasks
 * are posted to the thread's Handler wrapped in RunnableWraper, which sets and clears WORKING
 * around each task. With autoJoinExecute, the wrapper also returns the thread to KThreadPool
 * afterwards.
 */
package cn.norvavio.moffice.plugin.app.parser;

import android.os.Handler;
import android.os.Looper;

/*** 线程封装类 ***/
public final class KThread implements Runnable{

    static final boolean DEBUG = false;

    /**
     * Distinct single bits (1, 4, 16), so several states can be set at once in mStatus; they are
     * read and written under this object's lock.
     */
    private static final int WORKING  = 4;
    private static final int QUITED   = 16;
    private static final int STARTED  = 1;

    private volatile boolean mIsQuiting;
    private volatile int mStatus;
    /**
     * The thread runs this object's run() and is started only by createThread.
     */
    private Thread mThead = new Thread(this, "KThread");
    private Handler mHandler;
    /**
     * Slot of this thread in KThreadPool.sThreads, used to clear that slot when the pool drops the
     * thread.
     */
    volatile int _index;
    /**
     * Set once the pool has removed this thread, so later recycle calls return without queuing it
     * as idle again.
     */
    volatile boolean _droped;

    private KThread() {
    }

    /**
     * Blocks until run() has set STARTED. After the wait, mHandler is already assigned, so posting
     * tasks cannot see a null Handler. Interrupts during the wait are ignored and the loop keeps
     * waiting.
     */
    static KThread createThread() {
        KThread kThread = new KThread();
        kThread.mThead.start();
        synchronized (kThread) {
            while ((kThread.mStatus & STARTED) != STARTED) {
                try {
                    kThread.wait();
                } catch (InterruptedException e) {
                    continue;
                }
            }
        }
        return kThread;
    }

    private void innerExecute(Runnable runnable) {
        innerExecute(runnable, 0L);
    }

    /**
     * Once quit has begun, tasks are dropped without notice. A delay of zero or less posts for
     * immediate delivery; a positive delay uses postDelayed.
     */
    private void innerExecute(Runnable runnable, long delayMillis) {
        if (isQuiting()) {
            return;
        }
        if (delayMillis > 0) {
            mHandler.postDelayed(runnable, delayMillis);
        } else {
            mHandler.post(runnable);
        }
    }

    /*** 获取一条线程 ***/
    public static KThread obtain() {
        return KThreadPool.obtainThread();
    }

    /*** 阻塞当前线程 ***/
    public static void sleep(int mills) throws InterruptedException {
        Thread.sleep(mills);
    }

    /*** 阻塞当前线程 ***/
    public static void sleep(long millSeconds, int nanos) throws InterruptedException {
        Thread.sleep(millSeconds, nanos);
    }

    public static void threadExecute(Runnable runnable) {
        threadExecute(runnable, 0L);
    }

    public static void threadExecute(Runnable runnable, long delayMillis) {
        KThreadPool.threadExecute(runnable, delayMillis);
    }

    final void autoJoinExecute(Runnable runnable) {
        autoJoinExecute(runnable, 0L);
    }

    /**
     * The wrapper is told to recycle, so the thread goes back to the pool after the task finishes.
     */
    final void autoJoinExecute(Runnable runnable, long delayMillis) {
        innerExecute(new RunnableWraper(runnable, true), delayMillis);
    }

    /**
     * The thread is not recycled afterwards; the caller decides when to call recycle().
     */
    public final void execute(Runnable runnable) {
        innerExecute(new RunnableWraper(runnable, false));
    }

    public final Handler getHandler() {
        return mHandler;
    }

    public final void interrupt() {
        mThead.interrupt();
    }

    final boolean isQuited() {
        return (mStatus & QUITED) == QUITED;
    }

    public final boolean isQuiting() {
        return mIsQuiting;
    }

    final void quit() {
        quit(false);
    }

    /**
     * mIsQuiting is set first so that innerExecute rejects any new task from this point on.
     */
    final void quit(boolean uninterruptSafe) {
        if (isQuiting()) {
            return;
        }
        mIsQuiting = true;
        // The quit is posted behind tasks already queued, so those run before the Looper stops;
        // delayed tasks not yet due are discarded by Looper.quit.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Looper.myLooper().quit();
            }
        });
        if (uninterruptSafe) {
            // 无需等待线程任务完成
            interrupt();
        }
    }

    public final void recycle() {
        KThreadPool.joinThreadPool(this);
    }

    /**
     * Runs on the worker thread itself: it prepares a Looper, publishes STARTED and then loops
     * until quit.
     */
    public final void run() {
        Looper.prepare();
        // Created after Looper.prepare, so the Handler is bound to this worker thread's Looper.
        mHandler = new Handler();
        synchronized (this) {
            mStatus |= STARTED;
            notifyAll();
        }
        try {
            Looper.loop();
        } finally {
            // Runs in finally, so QUITED is set and waitQuit woken even if loop() ends with an
            // exception.
            synchronized (this) {
                mStatus |= QUITED;
                notifyAll();
            }
        }
    }

    /**
     * Thread.setName rejects null, so a null name becomes an empty name.
     */
    public final void setName(String name) {
        if (name == null) {
            mThead.setName("");
            return;
        }
        mThead.setName(name);

    }

    /**
     * Returns only after run() has left the Looper loop; interrupts are ignored.
     */
    final void waitQuit() {
        synchronized (this) {
            while ((mStatus & QUITED) != QUITED) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    continue;
                }
            }
        }
    }

    /**
     * Waits only while a wrapped task is running; tasks still queued but not yet started are not
     * waited for.
     */
    public final void waitWorkDone() {
        synchronized (this) {
            while ((mStatus & WORKING) == WORKING) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    continue;
                }
            }
        }
    }

    /**
     * Brackets each task with the WORKING flag and wakes waiters at both edges, so waitWorkDone
     * sees when work starts and ends.
     */
    class RunnableWraper implements Runnable {

        private final Runnable mRunnable;
        private final boolean mRecycle;

        RunnableWraper(Runnable toExecute, boolean recycle) {
            mRunnable = toExecute;
            mRecycle = recycle;
        }
        public void run() {
            synchronized (KThread.this) {
                mStatus |= WORKING;    // 设置任务执行标志
                KThread.this.notifyAll();
            }
            try {
                // Any Throwable is caught and printed, so WORKING is still cleared and the Looper
                // keeps running after a failing task.
                mRunnable.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            synchronized (KThread.this) {
                mStatus &= ~WORKING;    // 清除任务执行标志
                KThread.this.notifyAll();
            }
            // Recycling happens after WORKING is cleared, so the thread is idle when the pool
            // takes it back.
            if (mRecycle) {
                KThread.this.recycle();
            }
        }
    }
}
