// Stand-in for the HTTP client library's request: URL, method, headers and body, made by Builder.
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class Request2 {
    public final HttpUrl url;
    public final String method;
    public final RequestBody body;
    /** Name and value pairs, in the order they were added. */
    final List<String[]> headers;

    Request2(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.body = builder.body;
        this.headers = new ArrayList<>(builder.headers);
    }

    public String header(String name) {
        for (String[] header : headers) {
            // First match wins; OkHttp's Request.header returns the last value of the name.
            if (header[0].equalsIgnoreCase(name)) {
                return header[1];
            }
        }
        return null;
    }

    /**
     * An http or https URL; host is its host name.
     */
    public static final class HttpUrl {
        public final String host;
        final URL url;

        HttpUrl(URL url) {
            this.url = url;
            this.host = url.getHost();
        }

        @Override
        public String toString() {
            return url.toString();
        }
    }

    public static class Builder {
        private HttpUrl url;
        private String method = "GET";
        private RequestBody body;
        private final List<String[]> headers = new ArrayList<>();

        public Builder url(String url) {
            try {
                // Any java.net.URL scheme passes; OkHttp takes only http and https, mapping ws and
                // wss to them.
                this.url = new HttpUrl(new URL(url));
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException("unexpected url: " + url, e);
            }
            return this;
        }

        /**
         * Replaces every header of this name.
         */
        public Builder header(String name, String value) {
            for (int i = headers.size() - 1; i >= 0; i--) {
                if (headers.get(i)[0].equalsIgnoreCase(name)) {
                    headers.remove(i);
                }
            }
            return addHeader(name, value);
        }

        public Builder addHeader(String name, String value) {
            headers.add(new String[]{name, value});
            return this;
        }

        public Builder method(String method, RequestBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Request2 build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request2(this);
        }
    }
}
