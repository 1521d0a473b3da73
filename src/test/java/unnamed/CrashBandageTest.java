/*
 * Checks the crash guard that CrashBandage.init installs as the default uncaught-exception
 * handler. Before each test, uninstall resets the guard's private installed flag and its handling
 * flag, and puts a recording handler back as the default, so every test installs the guard afresh.
 * Any throwable the guard passes on lands in toDefault. The tests cover three cases: a marker
 * named after the package's lastUpdateTime blocks installation, a crash on a looper thread is
 * absorbed while the thread keeps running, and a third frame crash writes that marker.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The crash guard that the app's start installs with the app's listener. */
@RunWith(RobolectricTestRunner.class)
public class CrashBandageTest {

    /**
     * Collects each throwable that reaches the handler the guard replaced. An empty list means the
     * guard swallowed the crash.
     */
    final List<Throwable> toDefault = new ArrayList<>();
    final Thread.UncaughtExceptionHandler previous = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            toDefault.add(ex);
        }
    };
    Application app;
    File markers;

    @Before
    public void uninstall() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // installed is private, so it is reset by reflection. Without this, init would see the
        // flag left by an earlier test and skip installing.
        Field installed = CrashBandage.class.getDeclaredField("installed");
        installed.setAccessible(true);
        installed.set(null, false);
        CrashBandage.handling = false;
        // This must come before init so that the guard captures previous as the handler it passes
        // crashes on to.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        markers = new File(app.getFilesDir(), "safe_mode_ignore/disable_crash_bandage");
    }

    /**
     * The marker's name is the install's lastUpdateTime, so an update changes the name and a
     * marker from an older install no longer matches.
     */
    File marker() throws Exception {
        return new File(markers, String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).lastUpdateTime));
    }

    @Test
    public void installedUnlessThisVersionHasTheSafeModeMarker() throws Exception {
        marker().getParentFile().mkdirs();
        marker().createNewFile();
        // With the current version's marker present, init leaves the default handler untouched.
        CrashBandage.init(new AppCrashListener());
        assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());

        // Called directly to reset both flags and the default handler between the two halves of
        // this test.
        uninstall();
        marker().delete();
        // A marker named "1" does not match this install; init is expected to delete it while
        // installing.
        File older = new File(markers, "1");
        older.createNewFile();
        CrashBandage.init(new AppCrashListener());
        assertNotSame(previous, Thread.getDefaultUncaughtExceptionHandler());
        assertFalse(older.exists());
        assertEquals("safe mode false", ShadowLog.getLogsForTag(AppCrashListener.TAG).get(0).msg);
    }

    @Test
    public void threadCrashIsRecoveredWhenTheListenerAgrees() throws Exception {
        CrashBandage.init(new AppCrashListener());
        // Robolectric would otherwise close a looper's queue after its first uncaught exception.
        ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
        // The handler posts a throwing task and then a counting one, so later is only counted if
        // the looper survives the first task.
        HandlerThread thread = new HandlerThread("crashing");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom");
            }
        });
        final CountDownLatch later = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                later.countDown();
            }
        });
        // Waits at most five seconds, so a looper that died fails the assertion instead of
        // hanging.
        boolean ranLater = later.await(5, TimeUnit.SECONDS);
        // Reset before the assertions run, so a failure does not leave the flag on for later
        // tests.
        ShadowPausedLooper.setIgnoreUncaughtExceptions(false);
        assertTrue(ranLater);
        assertTrue(thread.isAlive());
        assertTrue(CrashBandage.handling);
        assertTrue(toDefault.isEmpty());
    }

    @Test
    public void thirdFrameCrashWithinADayEntersSafeMode() throws Exception {
        CrashBandage.init(new AppCrashListener());
        IllegalStateException frameCrash = new IllegalStateException("frame");
        // The only stack frame is Choreographer.doFrame, which is what makes this a frame crash.
        frameCrash.setStackTrace(new StackTraceElement[] {
                new StackTraceElement("android.view.Choreographer", "doFrame", "Choreographer.java", 1)});
        Thread main = app.getMainLooper().getThread();
        // Two frame crashes write no marker, yet both are passed on to previous.
        for (int i = 0; i < 2; i++) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(main, frameCrash);
        }
        assertFalse(marker().exists());
        // The third one writes the marker, so a later init skips installing. All three reached
        // previous, which gives a toDefault size of 3.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(main, frameCrash);
        assertTrue(marker().exists());
        assertEquals(3, toDefault.size());
    }
}
