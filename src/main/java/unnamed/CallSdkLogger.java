/*
 * Sends each message twice: first to logcat at error level, then to the host's LogService if one
 * is registered. log maps to LogService.info, and logError maps to LogService.error together with
 * the throwable. Both methods look up the service again on every call.
 */
package unnamed;

import android.util.Log;

import com.alibaba.android.dingtalk.extension.service.LogService;

/**
 * Every message goes to logcat at error level. It also goes to the host LogService when that
 * service exists.
 */
public final class CallSdkLogger {
    public static void log(String tag, String message) {
        Log.e(tag, message);
    // getBundleContext() must already be set, or this call throws.
    LogService logService = SdkApplication.getBundleContext().getService(LogService.class);
    if (logService != null) {
        logService.info(tag, message);
    }
  }

  public static void logError(String tag, String message, Throwable throwable) {
    // Uses the same lookup as log; the throwable goes to both logcat and the service.
    Log.e(tag, message, throwable);
    LogService logService = SdkApplication.getBundleContext().getService(LogService.class);
    if (logService != null) {
      logService.error(tag, message, throwable);
    }
  }
}
