/*
 * Keeps every live KThread in sThreads at the index stored in its _index, and keeps up to five
 * idle ones on a stack in sIdleThreads; all of these statics are guarded by sLock. obtainThread
 * reuses an idle thread, or else creates and registers a new one. joinThreadPool takes a thread
 * back or, when the idle stack is full, drops and quits it.
 */
package cn.norvavio.moffice.plugin.app.parser;

public class KThreadPool {

    static final boolean DEBUG = false;

    private static final int MAX_IDLE_THREAD = 5;
    static final String TAG = KThreadPool.class.getSimpleName();
    /**
     * Used as a stack: sIdleThreadCount is both the number of idle threads and the next free
     * index.
     */
    static KThread[] sIdleThreads = new KThread[MAX_IDLE_THREAD];
    static int sIdleThreadCount;
    /**
     * May contain null slots left by dropped threads; sThreadCount counts the non-null entries.
     */
    static KThread[] sThreads = new KThread[KArrayUtil.idealIntArraySize(0)];
    static Object sLock = new Object();
    static int sThreadCount;

    /**
     * Pops the most recently recycled thread (LIFO) and nulls its slot so the array holds no stale
     * reference.
     */
    private static KThread getIdleThreadLocked() {
        if (sIdleThreadCount == 0) {
            return null;
        }
        KThread kThread = sIdleThreads[--sIdleThreadCount];
        sIdleThreads[sIdleThreadCount] = null;
        return kThread;
    }

    /**
     * When every slot is used, the array grows to KArrayUtil.idealIntArraySize(oldSize) and the
     * first new index, oldSize, is returned; otherwise the first null slot is reused.
     */
    private static int getThreadsEmptySlotLocked() {
        int oldSize = sThreads.length;
        if (sThreadCount == oldSize) {
            int newSize = KArrayUtil.idealIntArraySize(oldSize);
            KThread tmp[] =new KThread[newSize];
            System.arraycopy(sThreads, 0, tmp, 0, oldSize);
            sThreads = tmp;
            return oldSize;
        } else {
            for(int i = 0; i < oldSize; i++) {
                if(sThreads[i] == null) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * _droped is checked again under sLock because quit may set it between the first check and
     * taking the lock.
     */
    static void joinThreadPool(KThread kThread) {
        if (kThread._droped) {
            return;
        }
        synchronized (sLock) {
            if (!kThread._droped) {
                // Example: with five threads already idle, a sixth recycled thread is removed from
                // sThreads, marked dropped and quit instead of being stored.
                if (sIdleThreadCount >= MAX_IDLE_THREAD) {
                    sThreads[kThread._index] = null;
                    sThreadCount--;
                    kThread._droped = true;
                    kThread.quit();
                } else {
                    sIdleThreads[sIdleThreadCount] = kThread;
                    sIdleThreadCount++;
                }
            }
        }
    }

    public static KThread obtainThread() {
        KThread kThread = null;
        synchronized (sLock) {
            if ((kThread = getIdleThreadLocked()) != null) {
                return kThread;
            }
        }
        // Created outside sLock because createThread blocks until the new thread has started.
        kThread = KThread.createThread();
        if (kThread == null) {
            return null;
        }
        synchronized (sLock) {
            int slot = getThreadsEmptySlotLocked();
            sThreads[slot] = kThread;
            sThreadCount++;
            kThread._index = slot;
            return kThread;
        }
    }

    /**
     * Every thread is marked dropped before quit, so a task that recycles afterwards is ignored by
     * joinThreadPool. All slots and counters are then reset.
     */
    public static void quit() {
        int i = 0;
        synchronized (sLock) {
            KThread tmp[] = new KThread[sThreads.length];
            System.arraycopy(sThreads, 0, tmp, 0, sThreads.length);
            int length = tmp.length;
            i = 0;
            while (i < length) {
                KThread kThread = tmp[i];
                if (kThread != null) {
                    kThread._droped = true;
                    kThread.quit();
                }
                i++;
            }
            for (i = 0; i < sThreads.length; i++) {
                sThreads[i] = null;
            }
            for (i = 0; i < sIdleThreadCount; i++) {
                sIdleThreads[i] = null;
            }
            sThreadCount = 0;
            sIdleThreadCount = 0;
        }
    }

    public static void threadExecute(Runnable runnable) {
        threadExecute(runnable, 0L);
    }

    /**
     * The task runs on a pooled thread, which returns itself to the pool once the task has
     * finished.
     */
    public static void threadExecute(Runnable runnable, long delayMillis) {
        KThread kThread = obtainThread();
        if (kThread != null) {
            kThread.autoJoinExecute(runnable, delayMillis);
        }
    }
}
