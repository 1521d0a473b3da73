// Stand-in for the HTTP client library's asynchronous call callback.
package okhttp3;

import java.io.IOException;

import unnamed.HttpResponseData;

public interface Callback {

    void onFailure(Call call, IOException e);

    /**
     * Receives HttpResponseData here, where OkHttp passes an okhttp3.Response.
     */
    void onResponse(Call call, HttpResponseData response) throws IOException;
}
