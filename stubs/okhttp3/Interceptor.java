// Stand-in for the HTTP client library's interceptor: sees each request on its way through
// OkHttpClient's chain and may proceed with it any number of times.
package okhttp3;

import java.io.IOException;

import unnamed.HttpResponseData;
import unnamed.Request2;

public interface Interceptor {

    HttpResponseData intercept(Chain chain) throws IOException;

    /**
     * Uses Request2 and HttpResponseData where OkHttp's Chain uses Request and Response, and it
     * lacks OkHttp's connection() and call().
     */
    interface Chain {

        Request2 request();

        HttpResponseData proceed(Request2 request) throws IOException;
    }
}
