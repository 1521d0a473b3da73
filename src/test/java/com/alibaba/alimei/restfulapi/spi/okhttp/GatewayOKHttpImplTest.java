/*
 * Checks GatewayOKHttpImpl's POST path against LocalServer. setUp points the "mail" host at the
 * server plus "/gw/" and sets the access token "old", so the client built with
 * OpenApiMethods("mail", "list") posts to /gw/list. FooCallback records each outcome as a string
 * and opens its latch on post-execute or on either exception. With async set to false, outcomes
 * are already complete when doPost returns; with true, the test waits on the latch. The tests
 * cover reply parsing, gateway error text, the 401 token refresh, threading, no network, an
 * unreachable host and cancellation.
 */
package com.alibaba.alimei.restfulapi.spi.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.alimei.restfulapi.AlimeiResfulApi;
import com.alibaba.alimei.restfulapi.LocalServer;
import com.alibaba.alimei.restfulapi.RPCListener;
import com.alibaba.alimei.restfulapi.auth.AuthLifecycleListener;
import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.request.ServiceRequest;
import com.alibaba.alimei.restfulapi.service.RpcCallback;
import com.alibaba.alimei.restfulapi.service.RpcServiceTicket;
import com.alibaba.alimei.restfulapi.spi.OpenApiMethods;
import com.alibaba.alimei.restfulapi.support.SettingsProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GatewayOKHttpImplTest {

    public static class Foo {
        int a;
    }

    /** Records every outcome and the thread it came on. */
    static class FooCallback implements RpcCallback<Foo> {
        /**
         * Synchronized because an async call reports from another thread than the test's.
         */
        final List<String> outcomes = Collections.synchronizedList(new ArrayList<String>());
        /**
         * onSuccess does not count this down; on success the latch relies on onPostExecute being
         * called.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Set in onSuccess so the async test can compare it with the test thread.
         */
        volatile Thread thread;

        public void onSuccess(Foo result) {
            outcomes.add("success " + result.a);
            thread = Thread.currentThread();
        }

        public void onPostExecute(Foo result) {
            done.countDown();
        }

        public void onServiceException(ServiceException e) {
            outcomes.add("service " + e.getResultCode() + " " + e.getResultMsg());
            done.countDown();
        }

        public void onNetworkException(NetworkException e) {
            outcomes.add("network " + e.getMessage());
            done.countDown();
        }
    }

    static class JsonRequest extends ServiceRequest {
        public Map<String, String> buildBody() {
            // The single map entry gives the Content-Type as the key and the body text as the
            // value, both checked as sent in the first test.
            return Collections.singletonMap("application/json", "{\"q\":1}");
        }
    }

    private LocalServer server;
    private final JsonRequest request = new JsonRequest();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        SettingsProxy.setHostUrl("mail", server.url() + "/gw/");
        request.setAccessToken("old");
    }

    @After
    public void tearDown() {
        server.close();
        // The auth provider is static; one test installs a refusing provider, so it is cleared for
        // the others.
        AlimeiResfulApi.setAuthProvider(null);
    }

    private GatewayOKHttpImpl client(boolean async) {
        return new GatewayOKHttpImpl("a@b.c", async, new OpenApiMethods("mail", "list"), true);
    }

    @Test
    public void postsToTheSettingsHostAndParsesTheReplyIntoTheCallbackType() {
        server.reply(200, "{\"a\":1}");
        FooCallback callback = new FooCallback();
        // Synchronous: the callback has already run when doPost returns.
        client(false).doPost(request, callback);
        assertEquals(Collections.singletonList("success 1"), callback.outcomes);
        LocalServer.Seen seen = server.seen.get(0);
        // The token goes out as "Bearer " followed by the request's access token.
        assertEquals("POST /gw/list Bearer old application/json {\"q\":1}",
                seen.method + " " + seen.path + " " + seen.authorization + " " + seen.contentType + " " + seen.body);
    }

    @Test
    public void gatewayErrorBecomesServiceExceptionWithTheBizCode() {
        server.reply(500, "{\"detailErrorCode\":\"E42\",\"message\":\"boom\"}");
        FooCallback callback = new FooCallback();
        client(false).doPost(request, callback);
        assertEquals(1, callback.outcomes.size());
        // For a JSON error body the message combines the HTTP error text, the detailErrorCode and
        // the message field; only its start and end are pinned.
        assertTrue(callback.outcomes.get(0), callback.outcomes.get(0).startsWith("service 500 http errMsg: "));
        assertTrue(callback.outcomes.get(0).endsWith(", biz code: E42, biz errMsg: boom"));

        // A non-JSON error page is still reported as a ServiceException carrying the HTTP status.
        server.reply(502, "<html>Bad Gateway</html>");
        FooCallback pageCallback = new FooCallback();
        client(false).doPost(request, pageCallback);
        assertEquals(1, pageCallback.outcomes.size());
        assertTrue(pageCallback.outcomes.get(0), pageCallback.outcomes.get(0).startsWith("service 502 "));
    }

    @Test
    public void unauthorizedAsTheAppIsStartedRefreshesTheTokenOnceAndRepeatsTheCall() {
        // reply() returns the server, so the 401 and the 200 are queued in the order they will be
        // served.
        server.reply(401, "").reply(200, "{\"a\":7}");
        FooCallback callback = new FooCallback();
        client(false).doPost(request, callback);
        assertEquals(Collections.singletonList("success 7"), callback.outcomes);
        assertEquals(2, server.seen.size());
        // The negative lookahead accepts any Bearer token except exactly "old", proving the retry
        // carried a fresh token. This holds with no auth provider set.
        assertTrue(server.seen.get(1).authorization.matches("Bearer (?!old$).+"));
    }

    @Test
    public void unauthorizedWithoutAFreshTokenIsAServiceException() {
        server.reply(401, "");
        // The provider's listener reports failure, so the token cannot be refreshed; the second
        // overload is left empty.
        AlimeiResfulApi.setAuthProvider(() -> new AuthLifecycleListener() {
            public void onAccessTokenInvalid(String domainType, String accountName, RPCListener<String> listener) {
                listener.onException(1, "refused");
            }

            public void onAccessTokenInvalid(String accountName, RPCListener<String> listener) {
            }
        });
        FooCallback callback = new FooCallback();
        client(false).doPost(request, callback);
        // The call ends as a 401 ServiceException with the client's fixed token message, and it is
        // not repeated: the server saw one request.
        assertEquals(Collections.singletonList("service 401 token非法"), callback.outcomes);
        assertEquals(1, server.seen.size());
    }

    @Test
    public void asyncCallAnswersOnAnotherThread() throws Exception {
        server.reply(200, "{\"a\":2}");
        FooCallback callback = new FooCallback();
        client(true).doPost(request, callback);
        // Waits for the latch, up to 10 seconds, since the reply arrives off the test thread.
        assertTrue(callback.done.await(10, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList("success 2"), callback.outcomes);
        assertNotSame(Thread.currentThread(), callback.thread);
    }

    @Test
    public void noNetworkIsReportedWithoutARequest() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the client fails before sending anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        FooCallback callback = new FooCallback();
        client(false).doPost(request, callback);
        assertEquals(Collections.singletonList("network Network not available"), callback.outcomes);
        assertTrue(server.seen.isEmpty());
    }

    @Test
    public void unreachableServerIsANetworkException() {
        // Nothing is expected to listen on port 1, so the connection fails and must surface as a
        // network exception.
        SettingsProxy.setHostUrl("mail", "http://127.0.0.1:1");
        FooCallback callback = new FooCallback();
        client(false).doPost(request, callback);
        assertEquals(1, callback.outcomes.size());
        assertTrue(callback.outcomes.get(0).startsWith("network "));
    }

    @Test
    public void cancelledClientDeliversNothing() {
        server.reply(200, "{\"a\":1}");
        GatewayOKHttpImpl client = client(false);
        // Cancelling before doPost means no request is sent and no callback runs.
        client.cancel();
        FooCallback callback = new FooCallback();
        client.doPost(request, callback);
        assertTrue(client.isCancelled());
        assertTrue(callback.outcomes.isEmpty());
        assertTrue(server.seen.isEmpty());
    }

    @Test
    public void cancelDuringASlowReplyDeliversNothing() throws Exception {
        // The held latch keeps the reply back after the request has reached the server and been
        // recorded. This lets the ticket be cancelled mid-flight before the reply is released.
        server.reply(200, "{\"a\":1}").hold = new CountDownLatch(1);
        FooCallback callback = new FooCallback();
        RpcServiceTicket ticket = client(true).doPost(request, callback);
        ticket.cancle();
        server.hold.countDown();
        // A second with no callback at all shows that the reply released after cancelling is
        // dropped.
        assertFalse(callback.done.await(1, TimeUnit.SECONDS));
        assertEquals(1, server.seen.size());
    }
}
