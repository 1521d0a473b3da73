/*
 * Drives EosUploader.upload against a local HTTP server that replies with scripted status codes;
 * OkHttpClient.mapHost points the upload host at that server. The handler records each request
 * body, the API args header and the client port, so tests can count retries, check the uploaded
 * bytes and see whether a connection was reused. upload blocks until the callback reports success
 * or failure.
 */
package com.alibaba.wukong.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.OkHttpClient;

/** Log upload before login, to a local server that the upload host is mapped to. */
@RunWith(RobolectricTestRunner.class)
public class EosUploaderTest {

    /**
     * Status codes for successive requests, taken in order; once the list is used up, the server
     * replies 500.
     */
    final LinkedList<Integer> codes = new LinkedList<>();
    final List<byte[]> bodies = new ArrayList<>();
    final List<String> args = new ArrayList<>();
    final List<Integer> ports = new ArrayList<>();
    /**
     * Body sent with every reply whatever the status; the success case expects media id m1.
     */
    String reply = "{\"MediaIdV2\":\"m1\"}";
    HttpServer server;

    /**
     * Must run before upload, since it starts the server and maps the upload host to it; each test
     * calls it once.
     */
    void serve(Integer... replies) throws Exception {
        codes.addAll(Arrays.asList(replies));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/r/SecurityUpload/up", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                // The whole request body is read before replying, so bodies holds exactly the
                // bytes the client sent.
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
                bodies.add(body.toByteArray());
                args.add(exchange.getRequestHeaders().getFirst("Wukong-EOS-API-Args"));
                ports.add(exchange.getRemoteAddress().getPort());
                int code = codes.isEmpty() ? 500 : codes.poll();
                byte[] bytes = reply.getBytes();
                exchange.sendResponseHeaders(code, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        // From here on, requests for the upload host reach this local server; stop removes the
        // mapping again so no later test is redirected.
        OkHttpClient.mapHost("eos-web.upload.example", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        OkHttpClient.mapHost("eos-web.upload.example", null);
        server.stop(0);
    }

    /**
     * Returns null if no callback arrives within 20 seconds; the queue holds the single expected
     * result.
     */
    static String upload(File file) throws Exception {
        final BlockingQueue<String> result = new ArrayBlockingQueue<>(1);
        EosUploader.upload(file, new UploadCallback() {
            @Override
            public void onSuccess(String mediaId) {
                result.add("success " + mediaId);
            }

            @Override
            public void onFail(String msg) {
                result.add("fail " + msg);
            }
        });
        return result.poll(20, TimeUnit.SECONDS);
    }

    File logFile() throws Exception {
        // A small file in the app's files directory; its length is later checked against the
        // FileLen entry.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log.zip");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("log lines".getBytes());
        }
        return file;
    }

    @Test
    public void uploadRetriesUntilTheServerTakesTheFile() throws Exception {
        serve(500, 500, 200);
        File file = logFile();
        assertEquals("success m1", upload(file));
        assertEquals(3, bodies.size());
        assertArrayEquals("log lines".getBytes(), bodies.get(2));
        // Each refused reply is closed before the retry, so its connection is used again.
        assertEquals(1, new java.util.HashSet<>(ports).size());
        // The args header is Base64-encoded JSON without line wraps, and it carries the file
        // length and the biz type.
        JSONObject header = new JSONObject(new String(Base64.decode(args.get(0), Base64.NO_WRAP)));
        assertEquals(file.length(), header.getLong("FileLen"));
        assertEquals("logBeforeLogin", header.getString("BizType"));
    }

    @Test
    public void uploadFailsAfterFourTries() throws Exception {
        // Four 500 replies exhaust the tries, so the queued 200 is never reached.
        serve(500, 500, 500, 500, 200);
        String result = upload(logFile());
        // The fail message includes the last status, written as "code =500".
        assertTrue(result, result.startsWith("fail ") && result.contains("code =500"));
        assertEquals(4, bodies.size());
    }

    @Test
    public void replyThatIsNotJsonIsAFailedUpload() throws Exception {
        // A 200 status whose body is not JSON still ends in onFail.
        reply = "<html>stored</html>";
        serve(200);
        String result = upload(logFile());
        assertTrue(result, result.startsWith("fail "));
    }

    @Test
    public void unreachableServerFailsWithTheConnectionError() throws Exception {
        serve();
        // Nothing listens on loopback port 1, so the connection is refused and its error text
        // reaches onFail; serve still runs first so that stop has a server to stop.
        OkHttpClient.mapHost("eos-web.upload.example", "http://127.0.0.1:1");
        String result = upload(logFile());
        assertTrue(result, result.startsWith("fail ") && result.contains("refused"));
    }
}
