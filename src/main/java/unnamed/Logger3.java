package unnamed;

import android.util.Log;

import com.alibaba.android.dingtalk.extension.service.LogService;

/**
 * Every message goes to logcat at error level. It also goes to the host LogService when that
 * service exists.
 */
public final class Logger3 {
    public static void log(String paramString1, String paramString2) {
        Log.e(paramString1, paramString2);
    // getBundleContext() must already be set, or this call throws.
    LogService logService = SdkApplication.getBundleContext().getService(LogService.class);
    if (logService != null) {
        logService.info(paramString1, paramString2);
    }
  }

  public static void logError(String paramString1, String paramString2, Throwable paramThrowable) {
    Log.e(paramString1, paramString2, paramThrowable);
    LogService logService = SdkApplication.getBundleContext().getService(LogService.class);
    if (logService != null) {
      logService.error(paramString1, paramString2, paramThrowable);
    }
  }
}
