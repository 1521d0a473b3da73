// Stand-in for the HTTP client library's response: status, headers and the open body of one reply.
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HttpResponseData implements Closeable {
    public final Request2 request;
    public final int code;
    public final String message;
    public final Headers headers;
    public final ResponseBody body;
    private final Runnable onClose;

    HttpResponseData(Request2 request, int code, String message, Headers headers, ResponseBody body, Runnable onClose) {
        this.request = request;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.onClose = onClose;
    }

    /**
     * True for a 2xx status.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    /**
     * The first value of the header, or null.
     */
    public String header(String name) {
        List<String> values = headers.values(name);
        // Gives the first value listed for the name, whereas OkHttp's Response.header gives the
        // last value of that name.
        return values.isEmpty() ? null : values.get(0);
    }

    /**
     * Closes the body; closing again does nothing.
     */
    @Override
    public void close() {
        body.close();
        onClose.run();
    }

    /**
     * Reply headers; names compare without case.
     */
    public static final class Headers {
        private final Map<String, List<String>> fields;

        Headers(Map<String, List<String>> fields) {
            this.fields = fields;
        }

        public List<String> values(String name) {
            List<String> result = new ArrayList<>();
            for (Map.Entry<String, List<String>> field : fields.entrySet()) {
                if (field.getKey() != null && field.getKey().equalsIgnoreCase(name)) {
                    result.addAll(field.getValue());
                }
            }
            return result;
        }
    }
}
