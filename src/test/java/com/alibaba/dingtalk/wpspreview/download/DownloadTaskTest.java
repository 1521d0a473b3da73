/*
 * Runs DownloadTask against a local HTTP server that serves a 20 KB patterned body. It checks the
 * listener events for success, an error status, a bad target folder, the large-file confirm when
 * not on Wi-Fi, and cancellation. The task sends a HEAD request before its GET, so the recorded
 * request list shows which network calls were made at each point. awaitEnd idles the main looper
 * until the newest event is no longer a progress one.
 */
package com.alibaba.dingtalk.wpspreview.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    private HttpServer server;
    /**
     * 20480 bytes, each set to its index cast to a byte, so a shifted or truncated copy fails the
     * array comparison.
     */
    private final byte[] body = new byte[20 * 1024];
    /**
     * Synchronized because the server's handler thread adds to it while the test thread reads it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port; url reads the actual port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
                // The path steers the reply: "missing" gives 404 with no body on GET, and "huge"
                // advertises 31 MB in Content-Length.
                boolean missing = exchange.getRequestURI().getPath().contains("missing");
                boolean huge = exchange.getRequestURI().getPath().contains("huge");
                // A HEAD reply carries only this header, so for huge the task sees 31 * 1024 *
                // 1024 = 32505856 bytes, which the confirm message shows as 31.0MB.
                exchange.getResponseHeaders().add("Content-Length", String.valueOf(huge ? 31L * 1024 * 1024 : body.length));
                if ("HEAD".equals(exchange.getRequestMethod())) {
                    // A length of -1 sends no body, as a HEAD reply requires.
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : body.length);
                    if (!missing) {
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(body);
                        }
                    }
                }
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private DownloadTask task() {
        DownloadTask task = new DownloadTask();
        task.addListener(new DownloadListener() {
            @Override
            public void onProgress(long total, long current) {
                events.add("progress " + current + "/" + total);
            }

            @Override
            public void onSuccess(String filePath) {
                events.add("success " + filePath);
            }

            @Override
            public void onFail(String code, String message) {
                events.add("fail " + code + " " + message);
            }
        });
        return task;
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so posted callbacks run. It
     * returns once the newest event is a success, fail or confirm; on timeout it returns without
     * error and leaves the assertions to fail.
     */
    private void awaitEnd() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (!events.isEmpty() && !events.get(events.size() - 1).startsWith("progress")) {
                return;
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void downloadsTheFileReportingProgressThenItsPath() throws Exception {
        task().download(url("/doc.bin"), "docs", "doc.bin");
        awaitEnd();
        assertEquals("HEAD /doc.bin", requests.get(0));
        assertEquals("GET /doc.bin", requests.get(1));
        String last = events.get(events.size() - 1);
        assertTrue(last, last.startsWith("success "));
        File file = new File(last.substring("success ".length()));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // The last progress event before success reports the full length, 20480 of 20480.
        assertEquals("progress 20480/20480", events.get(events.size() - 2));

        events.clear();
        DownloadTask again = task();
        // With checkLocalFile true, the second download reuses the file already on disk: it
        // reports only the same success path and sends no new request.
        again.delegate = delegate(null, true);
        again.download(url("/doc.bin"), "docs", "doc.bin");
        awaitEnd();
        assertEquals("[" + last + "]", events.toString());
        assertEquals(2, requests.size());
    }

    @Test
    public void errorStatusAndBadPathsFail() throws Exception {
        task().download(url("/missing.bin"), "docs", "x.bin");
        awaitEnd();
        // The HTTP status 404 is passed through as the fail code.
        assertEquals("[fail 404 download error]", events.toString());
        events.clear();
        // A folder containing ".." fails with code -1 after a first progress event of 0 of 20480.
        task().download(url("/doc.bin"), "../outside", "x.bin");
        awaitEnd();
        assertEquals("[progress 0/20480, fail -1 params error]", events.toString());
    }

    @Test
    public void largeFileOffWifiWaitsForTheUsersConfirm() throws Exception {
        final List<DialogInterface.OnClickListener> confirm = new ArrayList<>();
        DownloadTask task = task();
        task.delegate = delegate(confirm, false);
        // With no active network the task counts as off Wi-Fi, which lets the 31 MB file trigger
        // the confirm.
        org.robolectric.Shadows.shadowOf(android.net.ConnectivityManager.class.cast(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)))
                .setActiveNetworkInfo(null);
        task.download(url("/huge.bin"), "docs", "huge.bin");
        awaitEnd();
        assertEquals("[confirm The file is 31.0MB and you are not on Wi-Fi. Preview it anyway?]", events.toString());
        // Only the HEAD has been sent so far; the GET waits for the positive button.
        assertEquals(1, requests.size());
        events.clear();
        confirm.get(0).onClick(null, DialogInterface.BUTTON_POSITIVE);
        awaitEnd();
        assertEquals("GET /huge.bin", requests.get(1));
        assertTrue(events.get(events.size() - 1).startsWith("success "));

        // cancelled while the prompt is open: the confirm fetches nothing
        events.clear();
        DownloadTask cancelled = task();
        cancelled.delegate = delegate(confirm, false);
        cancelled.download(url("/huge.bin"), "docs", "huge.bin");
        awaitEnd();
        cancelled.cancel();
        confirm.get(1).onClick(null, DialogInterface.BUTTON_POSITIVE);
        // The sleep gives a background fetch time to reach the server before the requests are
        // counted.
        Thread.sleep(300);
        // Three requests means the HEAD and GET of the first task plus this task's HEAD; no GET
        // followed the late confirm.
        assertEquals(3, requests.size());
    }

    /**
     * With local true, the delegate reports an existing local file and asks for no confirm. With
     * local false, it asks for the confirm and records the positive listener so the test can press
     * it later; the negative listener is dropped.
     */
    private DownloadTask.IDelegate delegate(final List<DialogInterface.OnClickListener> confirm, final boolean local) {
        return new DownloadTask.IDelegate() {
            @Override
            public void showConfirm(String message, String positiveText, DialogInterface.OnClickListener positive,
                                    String negativeText, DialogInterface.OnClickListener negative) {
                events.add("confirm " + message);
                confirm.add(positive);
            }

            @Override
            public boolean checkLocalFile() {
                return local;
            }

            @Override
            public boolean shouldShowLargeFileConfirm() {
                return !local;
            }
        };
    }

    @Test
    public void cancelledTaskDeliversNothing() throws Exception {
        DownloadTask task = task();
        // Cancelling before download means no GET is sent and no event is delivered, even after
        // the main looper is idled.
        task.cancel();
        task.download(url("/doc.bin"), "docs", "doc.bin");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(events.isEmpty());
        assertFalse(requests.contains("GET /doc.bin"));
    }
}
