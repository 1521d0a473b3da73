/*
 * Robolectric tests of KThread and its pool covering obtaining a thread, running work on it,
 * waiting and recycling it. They check that a recycled thread is handed out again and that a
 * one-shot execute returns its thread to the idle pool. They also check that recycling more
 * threads than the idle cap drops the surplus. tearDown quits the pool after each test so idle
 * counts don't carry over.
 */
package cn.norvavio.moffice.plugin.app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KThreadTest {

    @After
    public void tearDown() {
        KThreadPool.quit();
    }

    @Test
    public void obtainExecuteWaitAndRecycle() throws Exception {
        KThread thread = KThread.obtain();
        // started proves the task is running, and release keeps it busy until the test lets it
        // finish, so waitWorkDone has real work to wait for.
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicReference<String> name = new AtomicReference<>();
        thread.execute(new Runnable() {
            @Override
            public void run() {
                name.set(Thread.currentThread().getName());
                started.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        });
        assertTrue(started.await(5, TimeUnit.SECONDS));
        release.countDown();
        thread.waitWorkDone();
        assertEquals("KThread", name.get());
        thread.recycle();
        // Being the last thread recycled, this thread is the one obtain hands out next.
        assertSame(thread, KThread.obtain());
    }

    @Test
    public void oneShotExecuteRecyclesItsThread() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        KThread.threadExecute(new Runnable() {
            @Override
            public void run() {
                ran.countDown();
            }
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        long end = System.currentTimeMillis() + 5000;
        // Recycling happens on the worker after the task ends, so the test polls for up to five
        // seconds for the idle count to change.
        while (KThreadPool.sIdleThreadCount == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(1, KThreadPool.sIdleThreadCount);
    }

    @Test
    public void manyThreadsHeldAtOnceAndIdleOnesCapped() {
        KThread[] held = new KThread[10];
        for (int i = 0; i < held.length; i++) {
            held[i] = KThread.obtain();
            // Indexes are handed out from 0 to 9 in obtain order.
            assertEquals(i, held[i]._index);
        }
        assertNotSame(held[0], held[1]);
        for (KThread thread : held) {
            thread.recycle();
        }
        // Ten threads are recycled and only five stay idle, so the surplus are marked dropped;
        // held[9] is one of them and must quit.
        assertEquals(5, KThreadPool.sIdleThreadCount);
        assertTrue(held[9]._droped);
        held[9].waitQuit();
        assertTrue(held[9].isQuited());
    }
}
