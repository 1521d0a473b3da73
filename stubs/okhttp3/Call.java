// Stand-in for the HTTP client library's call: one request, run once through OkHttpClient.
package okhttp3;

import java.io.IOException;

import unnamed.HttpResponseData;

public interface Call {

    /**
     * Returns HttpResponseData here, where OkHttp's Call returns okhttp3.Response and also offers
     * request(), isCanceled() and clone().
     */
    HttpResponseData execute() throws IOException;

    /**
     * Runs the call on a new thread and answers through the callback there.
     */
    void enqueue(Callback callback);

    void cancel();
}
