/*
 * Checks that Robolectric starts MainApplication and that the start puts that same Application
 * into AppContext, both as the application and as the context. The start's log lines under
 * MainApplication.TAG are printed for reading, not asserted.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's start: Robolectric creates the Application named in the manifest, as Android does. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsTheAppContextAndPrintsWhatItDid() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertSame(app, AppContext.getInstance().getApplication());
        assertSame(app, AppContext.get().getContext());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MainApplication.TAG)) {
            System.out.println("start: " + item.msg);
        }
    }
}
