/*
 * Wraps the ActivityThread handler's original callback. For a fixed set of message codes it runs
 * the handler's own handleMessage inside a try block, passes any throwable with the message to
 * CrashBandage.handleCrash, then lets the original callback see the message too. It then returns
 * true, so Handler does not run handleMessage a second time. Other codes reach only the original
 * callback, whose result, or false when there is none, lets Handler proceed normally.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

final class HandlerCallback implements Handler.Callback {

    final Handler handler;
    final Handler.Callback callback;

    HandlerCallback(Handler handler, Handler.Callback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean result = false;
        // 159 is wrapped only on API 28 and up; it then falls into the default branch, so the
        // original callback still runs afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && msg.what == 159) {
            result = true;
            try {
                handler.handleMessage(msg);
            } catch (Throwable e) {
                CrashBandage.handleCrash(e, msg, 159);
            }
        }

        final int msgWhat = msg.what;
        if (msgWhat == 104 || msgWhat == 107 || msgWhat == 109) {
            result = true;
            try {
                handler.handleMessage(msg);
            } catch (Throwable e) {
                CrashBandage.handleCrash(e, msg, msg.what);
            }
            if (callback != null) {
                // The |= keeps true, so the original callback's result cannot undo the wrapper's
                // handling.
                result |= callback.handleMessage(msg);
            }
        } else {
            switch (msgWhat) {
                case 100:
                case 101:
                case 102:
                    result = true;
                    try {
                        handler.handleMessage(msg);
                    } catch (Throwable e) {
                        CrashBandage.handleCrash(e, msg, msg.what);
                    }
                    if (callback != null) {
                        result |= callback.handleMessage(msg);
                    }
                    break;
                default:
                    if (callback != null) {
                        result |= callback.handleMessage(msg);
                    }
                    break;
            }
        }

        return result;
    }
}
