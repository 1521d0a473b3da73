/*
 * Thin wrappers over android.util.Log: every method logs at info level except error. Example:
 * log("Rpc", "sent", "42") writes "sent mid=42", and a null mid writes "mid=null".
 */
package unnamed;

import android.util.Log;

/** Log of the RPC layer; a request's lines carry its message id. */
public final class RpcLogger {

    private RpcLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg, String mid) {
        Log.i(tag, msg + " mid=" + mid);
    }

    public static void info(String tag, Object... parts) {
        Log.i(tag, StringUtils.concat(parts));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
