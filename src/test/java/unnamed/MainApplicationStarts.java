/*
 * Clears the LWPBootstrap and Foreground singletons, so startLongLink builds them again for the
 * given app, then returns the new LWPBootstrap.
 */
package unnamed;

import android.app.Application;

import com.selrovel.protocol.LWPBootstrap;
import com.selrovel.protocol.android.Foreground;

/**
 * Robolectric keeps static state from test to test while it makes a new app for each: this runs
 * the start's long-link step again for the current app, as its first start did.
 */
public final class MainApplicationStarts {

    public static LWPBootstrap freshLongLink(Application app) {
        LWPBootstrap.instance = null;
        Foreground.instance = null;
        MainApplication.startLongLink(app);
        return LWPBootstrap.getInstance();
    }
}
