// Stand-in for the HTTP client library's client: runs each call through its interceptors, then does
// real HTTP through java.net.HttpURLConnection. Test setting: mapHost sends a host's requests to
// another address (such as a server on 127.0.0.1).
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;

public class OkHttpClient {
    private static final Map<String, String> HOST_MAP = new ConcurrentHashMap<>();

    public final ConnectionPool connectionPool = new ConnectionPool();
    final int connectTimeoutMillis;
    final int readTimeoutMillis;
    final List<Interceptor> interceptors;

    public OkHttpClient() {
        this(new Builder());
    }

    OkHttpClient(Builder builder) {
        connectTimeoutMillis = builder.connectTimeoutMillis;
        readTimeoutMillis = builder.readTimeoutMillis;
        interceptors = new ArrayList<>(builder.interceptors);
    }

    /**
     * Setting: requests for host go to address instead (scheme, host and port, such as
     * "http://127.0.0.1:8080"), keeping their path and query. A null address removes the mapping.
     */
    public static void mapHost(String host, String address) {
        if (address == null) {
            HOST_MAP.remove(host);
        } else {
            HOST_MAP.put(host, address);
        }
    }

    public Call newCall(Request2 request) {
        return new RealCall(request);
    }

    public static class Builder {
        int connectTimeoutMillis = 10000;
        int readTimeoutMillis = 10000;
        final List<Interceptor> interceptors = new ArrayList<>();

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            // The long is cast to int unchecked, so a huge value wraps; OkHttp throws
            // IllegalArgumentException for a negative or too large timeout.
            connectTimeoutMillis = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeoutMillis = (int) unit.toMillis(timeout);
            return this;
        }

        /**
         * HttpURLConnection has no write timeout; the value is accepted and not used.
         */
        public Builder writeTimeout(long timeout, TimeUnit unit) {
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public OkHttpClient build() {
            return new OkHttpClient(this);
        }
    }

    /**
     * The connections of this client whose replies are still open.
     */
    public static final class ConnectionPool {
        final List<HttpURLConnection> open = Collections.synchronizedList(new ArrayList<HttpURLConnection>());

        public void evictAll() {
            evict(null);
        }

        /**
         * Disconnects the open connections to host (all of them for null).
         */
        public void evict(String host) {
            // Unlike OkHttp's evictAll, which closes only idle connections, this disconnects
            // connections whose replies are still open.
            synchronized (open) {
                for (int i = open.size() - 1; i >= 0; i--) {
                    HttpURLConnection connection = open.get(i);
                    if (host == null || host.equals(connection.getURL().getHost())) {
                        connection.disconnect();
                        open.remove(i);
                    }
                }
            }
        }
    }

    final class RealCall implements Call {
        private final Request2 request;
        private volatile boolean canceled;
        private volatile HttpURLConnection connection;

        RealCall(Request2 request) {
            this.request = request;
        }

        @Override
        public HttpResponseData execute() throws IOException {
            // A call may run more than once here; OkHttp throws IllegalStateException when a call
            // that already executed is run again.
            HttpResponseData response = new RealChain(0, request).proceed(request);
            if (response == null) {
                throw new IOException("interceptor returned no response");
            }
            return response;
        }

        @Override
        public void enqueue(final Callback callback) {
            // Each enqueued call gets a new thread, with no limit on how many run at once, unlike
            // OkHttp's dispatcher and its per-host and total limits.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpResponseData response;
                    try {
                        response = execute();
                    } catch (IOException e) {
                        callback.onFailure(RealCall.this, e);
                        return;
                    }
                    try {
                        callback.onResponse(RealCall.this, response);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }, "OkHttp " + request.url.host).start();
        }

        /**
         * Breaks off a running exchange; a later attempt fails at once.
         */
        @Override
        public void cancel() {
            canceled = true;
            HttpURLConnection current = connection;
            if (current != null) {
                current.disconnect();
            }
        }

        final class RealChain implements Interceptor.Chain {
            private final int index;
            private final Request2 request;

            RealChain(int index, Request2 request) {
                this.index = index;
                this.request = request;
            }

            @Override
            public Request2 request() {
                return request;
            }

            @Override
            public HttpResponseData proceed(Request2 request) throws IOException {
                if (index < interceptors.size()) {
                    // An interceptor's null reply goes back to the interceptor before it; OkHttp
                    // throws NullPointerException at the interceptor that returned null.
                    return interceptors.get(index).intercept(new RealChain(index + 1, request));
                }
                return exchange(request);
            }
        }

        HttpResponseData exchange(Request2 request) throws IOException {
            if (canceled) {
                throw new IOException("Canceled");
            }
            URL url = request.url.url;
            String address = HOST_MAP.get(url.getHost());
            if (address != null) {
                url = new URL(address + url.getFile());
            }
            final HttpURLConnection c = (HttpURLConnection) url.openConnection();
            connection = c;
            c.setConnectTimeout(connectTimeoutMillis);
            c.setReadTimeout(readTimeoutMillis);
            c.setRequestMethod(request.method);
            for (String[] header : request.headers) {
                c.addRequestProperty(header[0], header[1]);
            }
            try {
                if (request.body != null) {
                    if (request.header("Content-Type") == null && request.body.contentType() != null) {
                        c.setRequestProperty("Content-Type", request.body.contentType().toString());
                    }
                    c.setDoOutput(true);
                    c.setFixedLengthStreamingMode(request.body.contentLength());
                    try (OutputStream out = c.getOutputStream()) {
                        request.body.writeTo(out);
                    }
                }
                int code = c.getResponseCode();
                InputStream in = c.getErrorStream();
                if (in == null) {
                    try {
                        in = c.getInputStream();
                    } catch (IOException e) {
                        in = new ByteArrayInputStream(new byte[0]);
                    }
                }
                connectionPool.open.add(c);
                String type = c.getContentType();
                ResponseBody body = new ResponseBody(type != null ? MediaType.parse(type) : null, c.getContentLengthLong(), in);
                return new HttpResponseData(request, code, c.getResponseMessage(),
                        new HttpResponseData.Headers(c.getHeaderFields()), body, new Runnable() {
                            @Override
                            public void run() {
                                connectionPool.open.remove(c);
                            }
                        });
            } catch (IOException e) {
                c.disconnect();
                throw canceled ? new IOException("Canceled", e) : e;
            }
        }
    }
}
