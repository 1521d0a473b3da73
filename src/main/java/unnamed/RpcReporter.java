/*
 * Writes one log line per outcome under the tag "RpcReporter": a success at info level, a failure
 * at warning level with its code and message.
 */
package unnamed;

import android.util.Log;

/** Reports the outcome of RPC calls by their address. */
public final class RpcReporter {

    private static final String TAG = "RpcReporter";

    private RpcReporter() {
    }

    public static void reportSuccess(String url) {
        Log.i(TAG, "success " + url);
    }

    public static void reportFailure(String url, String code, String msg) {
        Log.w(TAG, "failure " + url + " code=" + code + " " + msg);
    }
}
