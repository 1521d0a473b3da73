/*
 * Serves the HTTP tests on a loopback port picked at construction. One handler takes every path:
 * it records the request into seen, waits on hold, and then answers with the next reply that
 * reply(...) queued. Replies are consumed first in, first out, one per request, so a test queues
 * one reply for each request it expects before making the call. url() gives the base address to
 * aim clients at, and close() stops the server at once.
 */
package com.alibaba.alimei.restfulapi;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

/** An HTTP server on 127.0.0.1 that answers queued replies and records each request. */
public class LocalServer implements AutoCloseable {

    /** One recorded request: method, path, Authorization header, Content-Type and body. */
    public static final class Seen {
        /**
         * A field is null when the request carried no such header, since getFirst returns null for
         * an absent name.
         */
        public String method, path, authorization, contentType, body;
    }

    /**
     * Written by the server's handler thread under a lock on the list itself; tests read it once
     * their call has finished.
     */
    public final List<Seen> seen = new ArrayList<>();
    /** Each reply waits until this opens: a slow server. */
    public volatile CountDownLatch hold = new CountDownLatch(0);
    /**
     * Each element is {Integer status, String body, header name, header value, ...}, as built by
     * reply().
     */
    private final ConcurrentLinkedQueue<Object[]> replies = new ConcurrentLinkedQueue<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the system choose a free port; url() reads back the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Seen s = new Seen();
            s.method = exchange.getRequestMethod();
            s.path = exchange.getRequestURI().getPath();
            s.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            s.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // The body is read in full before the request is recorded, so seen is complete even
            // while the reply is being held.
            s.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (seen) {
                seen.add(s);
            }
            try {
                // hold is read fresh for each request, so a latch swapped in by a test applies to
                // the next request. The default latch has count zero, so await returns at once.
                hold.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            Object[] reply = replies.poll();
            // Headers are read in name/value pairs starting at index 2; a trailing name without a
            // value is skipped. For example, a length of 5 uses indices 2 and 3 and ignores 4.
            for (int i = 2; i + 1 < reply.length; i += 2) {
                exchange.getResponseHeaders().add((String) reply[i], (String) reply[i + 1]);
            }
            byte[] body = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body at all, whereas 0 would mean a
            // chunked body of unknown length.
            exchange.sendResponseHeaders((Integer) reply[0], body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    /** Queues a reply: status, body, then header name and value pairs. */
    public LocalServer reply(int code, String body, String... headers) {
        Object[] reply = new Object[2 + headers.length];
        reply[0] = code;
        reply[1] = body;
        // The header arguments go straight after status and body, so callers must pass them as
        // name, value pairs.
        System.arraycopy(headers, 0, reply, 2, headers.length);
        replies.add(reply);
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for exchanges that are still open.
        server.stop(0);
    }
}
