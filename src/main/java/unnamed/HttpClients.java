/*
 * Keeps one shared OkHttpClient for the process and offers a blocking HEAD query for a resource's
 * length.
 */
package unnamed;

/**
 * The app's HTTP clients.
 */
public final class HttpClients {

    /**
     * Built once when the class loads and returned to every caller, so all requests share its
     * pools and settings.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpClients() {}

    public static OkHttpClient get2Client() {
        return CLIENT;
    }

    /** The length of what the URL serves, asked with HEAD; -1 when the server does not say. */
    public static long getContentLength(String url) throws Exception {
        // A HEAD request asks only for the headers, so no body is downloaded.
        Request2 request = new Request2.Builder().url(url).method("HEAD", null).build();
        HttpResponseData response = CLIENT.newCall(request).execute();
        try {
            String length = response.header("Content-Length");
            // A header that is present but not a number, such as "abc", throws
            // NumberFormatException. The response is still closed first.
            return length == null ? -1 : Long.parseLong(length.trim());
        } finally {
            response.close();
        }
    }
}
