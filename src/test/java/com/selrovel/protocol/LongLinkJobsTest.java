/*
 * Robolectric tests that drive the long-link client in the state the app's start leaves it, with a
 * fresh bootstrap from MainApplicationStarts.freshLongLink before every test. Requests go through
 * LWP.deliver by way of the ask helper, which turns the callback into a return value. Server
 * commands run on the IO executor's Looper, which a test must idle by hand before it checks their
 * effect. The other tests cover the keep-alive worker and its alarm, the extension's VIP server
 * URI, Foreground's tracking of activities and its broadcast, and IdleService's sixty-second
 * timer. Some tests clear static singleton fields first, so that getInstance builds new objects
 * instead of returning ones an earlier setup made.
 */
package com.selrovel.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.selrovel.protocol.android.ConnectionManager;
import com.selrovel.protocol.android.Extension;
import com.selrovel.protocol.android.Foreground;
import com.selrovel.protocol.android.IdleObserver;
import com.selrovel.protocol.android.IdleService;
import com.selrovel.protocol.android.LWPService;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.ThreadIOExecutor;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LwpExtension;
import unnamed.MainApplicationStarts;

/** The long-link client as the app's start sets it up. */
@RunWith(RobolectricTestRunner.class)
public class LongLinkJobsTest {

    Application app;
    /**
     * Replaced before every test by startLongLink, so no test sees a worker or extension state
     * left by another.
     */
    LWPBootstrap bootstrap;

    @Before
    public void startLongLink() {
        app = RuntimeEnvironment.getApplication();
        // The first test expects this bootstrap to be started already, with its extension taken
        // from the manifest.
        bootstrap = MainApplicationStarts.freshLongLink(app);
    }

    /**
     * Returns the first response the callback received, or null if none came. The list is read as
     * soon as deliver returns, so only answers given during that call are seen.
     */
    static Response ask(Request request) {
        final List<Response> answers = new ArrayList<>();
        LWP.deliver(request, new Callback<Response>() {
            @Override
            public void apply(Response response) {
                answers.add(response);
            }
        });
        return answers.isEmpty() ? null : answers.get(0);
    }

    @Test
    public void bootstrapTakesTheManifestExtensionAndAnswersTheServer() {
        assertTrue(bootstrap.isStarted());
        LwpExtension extension = (LwpExtension) bootstrap.getExtension();
        assertEquals("app.vhost", Config.vhost);
        assertTrue(LWP.subscriptions.containsKey("/push/lwp"));
        // The "/!" request must be answered during deliver; otherwise ask returns null and reading
        // status throws.
        assertEquals(Constants.Status.OK, ask(Request.request("/!").build()).status);

        // A second init with the service must keep the same extension and the same singleton, so
        // the state the first start built is not replaced.
        bootstrap.initWithService(app, app, null);
        assertSame(extension, bootstrap.getExtension());
        assertSame(bootstrap, LWPBootstrap.getInstance());
    }

    @Test
    public void serverCommandsReachTheirHandlersOnTheIoExecutor() {
        // The level arrives as the header string "6". The handler runs on the IO executor, so
        // Config.FILE_LOG_LEVEL only becomes 6 after that executor's Looper is idled.
        Request log = Request.request("/push/lwp").header("cmd", "log").header("level", "6").build();
        ask(log);
        shadowOf(((ThreadIOExecutor) bootstrap.getIoExecutor()).handler.getLooper()).idle();
        assertEquals(6, Config.FILE_LOG_LEVEL);
        // A cmd with no handler is answered NOT_FOUND, and without waiting, since ask reads the
        // status straight away.
        Request unknown = Request.request("/push/lwp").header("cmd", "none").build();
        assertEquals(Constants.Status.NOT_FOUND, ask(unknown).status);
    }

    @Test
    public void workerKeepsTheLinkAliveUntilStopped() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Starting LWPService with the keep-alive action sets a running worker and schedules
        // exactly one alarm. stopWorker both nulls the worker and removes that alarm.
        Intent keepAlive = new Intent(app, LWPService.class).setAction(LWPBootstrap.keepAliveAction);
        Robolectric.buildService(LWPService.class, keepAlive).create().startCommand(0, 1);
        assertTrue(bootstrap.worker.running);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        bootstrap.stopWorker();
        assertNull(bootstrap.worker);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void extensionDefaultsAndVipServerUri() {
        // vipParams is overridden. In the URI, env shows up in the query and uid does not, and
        // env() reports prod.
        Extension extension = new LwpExtension(app) {
            @Override
            public Map<String, String> vipParams() {
                Map<String, String> params = new HashMap<>();
                params.put("env", "prod");
                params.put("uid", "1");
                return params;
            }
        };
        // The URI starts with the fixed prefix carrying appkey, vhost and ver=3, then a cid. Every
        // extra parameter is followed by '&', as the checks for "env=prod&", "requireIpv6=true&"
        // and "host=h.example&" show.
        String uri = extension.vipServerUri(true, "h.example").toString();
        assertTrue(uri, uri.startsWith("https://vip.service.example/vip?appkey=app.key&vhost=app.vhost&ver=3&cid="));
        assertTrue(uri, uri.contains("env=prod&") && uri.contains("requireIpv6=true&") && uri.contains("host=h.example&"));
        assertFalse(uri, uri.contains("uid"));
        assertEquals("prod", extension.env());
        // Manifest extension defaults: the third no-ack push URI is /s/typing and the auth URI is
        // /reg. The one-argument vipServerUri ends with the IPv6 flag and a trailing '&'.
        assertEquals("/s/typing", bootstrap.getExtension().noAckPushUri().get(2));
        assertEquals("/reg", bootstrap.getExtension().authUri());
        assertTrue(bootstrap.getExtension().vipServerUri(true).toString().endsWith("&requireIpv6=true&"));

        // An app whose manifest declares no meta-data has no vhost.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        // With metaData null, the vhost key is still written, with an empty value.
        assertTrue(new LwpExtension(app).vipServerUri(false).toString().contains("&vhost=&"));
    }

    @Test
    public void foregroundFollowsTheActivities() {
        final List<String> heard = new ArrayList<>();
        // The listener records callbacks in order, so the final string also proves each fired
        // exactly once.
        Foreground.get().registerListener(new Foreground.Listener() {
            @Override
            public void onBecameForeground() {
                heard.add("fore");
            }

            @Override
            public void onBecameBackground() {
                heard.add("back");
            }
        });
        org.robolectric.android.controller.ActivityController<Activity> activity =
                Robolectric.buildActivity(Activity.class).setup();
        assertTrue(Foreground.get().isForeground());
        activity.pause().stop();
        // isBackground is checked only after the main Looper has run 500 ms of queued work
        // following pause and stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(Foreground.get().isBackground());
        assertEquals("[fore, back]", heard.toString());
    }

    @Test
    public void multiProcessBootstrapBuildsTheManagerAndBroadcastsTheState() {
        // Clearing both singletons makes getInstance build a new bootstrap and a new Foreground
        // for the multi-process setup.
        LWPBootstrap.instance = null;
        Foreground.instance = null;
        LWPBootstrap multi = LWPBootstrap.getInstance();
        // Passing a ConnectionManager class gives the manager the bootstrap's own extension and
        // fills both the service and the restart intents.
        multi.initWithServices(app, LWPService.class, ConnectionManager.class);
        assertSame(multi.getExtension(), multi.getConnectionManager().extension);
        assertTrue(multi.serviceIntent != null && multi.restartIntent != null);
        Robolectric.buildActivity(Activity.class).setup();
        // Starting an activity in this setup broadcasts the app state, and the first broadcast
        // must be the foreground update.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Foreground.ACTION_APP_STAT_UPDATE, sent.getAction());
        assertEquals(Foreground.APP_STAT_FOREGROUND, sent.getStringExtra(Foreground.KEY_APP_STAT));
    }

    @Test
    public void idleAfterSixtySecondsUntilStopped() {
        // Reset so that getInstance returns a service with no observers from earlier tests.
        IdleService.instance = null;
        IdleService idle = IdleService.getInstance();
        final List<String> heard = new ArrayList<>();
        idle.addIdleObserver(new IdleObserver() {
            @Override
            public void onIdleStart() {
                heard.add("start");
            }

            @Override
            public void onIdleStop() {
                heard.add("stop");
            }
        });
        idle.startTimer();
        Looper io = ((ThreadIOExecutor) idle.idleExecutor).handler.getLooper();
        // The timer runs on the idle executor's Looper. After 59 s the service is not idle; one
        // more second reaches 60 s, and the main Looper must then be idled before isIdle reports
        // true.
        shadowOf(io).idleFor(Duration.ofSeconds(59));
        assertFalse(idle.isIdle());
        shadowOf(io).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(idle.isIdle());
        // stopTimer clears the idle state once the main Looper runs, and the observer hears start,
        // then stop, once each.
        idle.stopTimer();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(idle.isIdle());
        assertEquals("[start, stop]", heard.toString());
    }
}
