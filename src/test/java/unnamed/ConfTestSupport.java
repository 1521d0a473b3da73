/*
 * Base class for conference tests that puts one logged-in local user on the shared ConfEngine and
 * gives each test a Robolectric activity to host its dialogs. hostConf drives a conference through
 * the same request building and activateAndMakeCall path the create screen uses. flag writes
 * feature switches into the "conf" config namespace. The @After hook ends whatever session is
 * current and wipes the config, because the engine is a process-wide singleton and its state would
 * otherwise carry into the next test.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Conference tests: the local user 1 "Alice" creates conferences through the app's own flow. */
public abstract class ConfTestSupport {
    /**
     * Every subclass instance shares the singleton, so a session or config left over from one test
     * is still visible in the next unless endConference cleans it up.
     */
    protected final ConfEngine engine = ConfEngine.Holder.getInstance();
    protected final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    protected ConfTestSupport() {
        // Runs before each test body, so the local uid 1 and nick "Alice" are already set when any
        // request is built from the logged-in profile.
        engine.login(1L, "Alice");
    }

    /** A conference the local user hosts, created as the create screen does it. */
    protected IConfSession hostConf(String confType, String bizType, Long... callees) {
        CreateConfIntent intent = new CreateConfIntent();
        intent.confType = confType;
        intent.bizType = bizType;
        intent.calleeList.addAll(java.util.Arrays.asList(callees));
        IConfSession session = engine.createBlankConf();
        // The callback is null, so callers see the outcome only through the session's state.
        ConfUtils.activateAndMakeCall(activity, session, ConfUtils.buildCreateRequest(intent), null);
        // Idling the main looper runs the work activateAndMakeCall posts, so the returned session
        // is already set up.
        ShadowLooper.idleMainLooper();
        return session;
    }

    protected static void flag(String key, boolean on) {
        // The value is stored as the string "true" or "false".
        GaeaConfigInterface.getInstance().put("conf", key, String.valueOf(on));
    }

    @After
    public void endConference() {
        IConfSession session = engine.getCurrentSession();
        if (session != null) {
            // Code 0 is passed here, so the cleanup ends the session with a different code from
            // the 10007 the failure tests assert.
            session.terminate(0);
        }
        GaeaConfigInterface.getInstance().clear();
    }
}
