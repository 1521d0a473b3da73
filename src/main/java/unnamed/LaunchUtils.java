/*
 * Holds launch-time helpers: preference switches cached in static fields, a one-time posting of
 * IPC service-manager setup to the main handler, a crash-log path builder, a launch log helper,
 * and a process-wide service-ready flag. Cached switches are read on first call and never again in
 * the process, so a preference changed later takes effect only after a restart. isServiceReady
 * reports true only after markServiceReady, and nothing here resets it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.bizframework.ipc.DDServiceManager;

import java.io.File;

/**
 * Title: 一些启动相关的工具
 */
public final class LaunchUtils {
  private static boolean serviceReady;
  /**
   * Because false is stored as -1 rather than left at 0, a disabled value is also read only once.
   */
  private static int launchIpcLazyLoadState = 0; //0:未读取，1:开启，-1:关闭
  public static boolean isLaunchIpcLazyLoad() {
    if (launchIpcLazyLoadState == 0) {
      boolean value = PreferenceUtils.getBoolean(AppContext.getInstance().getContext(), "launch_ipc_lazy_load_v2", false);
      launchIpcLazyLoadState = value ? 1: -1;
    }
    return launchIpcLazyLoadState == 1;
  }

  private static boolean serviceManagerStarted;

  public static void initServiceManager() {
    if(serviceManagerStarted) {
      return;
    }
    // The flag is set before posting, so repeated calls, even ones made before the posted task
    // runs, post nothing more.
    serviceManagerStarted = true;
    MainHandler.getInstance().post(new Runnable() {
        public void run() {
          IpcProcessUtils.trace("initServiceManager: ");
          DDServiceManager.init();
          String processCategory = IpcProcessUtils.getProcessCategory();
          IpcProcessUtils.log(StringUtils.concat("IPC tools process category:", processCategory));
          // A process reporting the main-process category is counted as a rate failure, and any
          // other category as a success; onServiceManagerInit runs after either outcome.
          if ("com.alibaba.android.rimet.CATEGORY_MAIN_PROCESS".equals(processCategory)) {
            UserTrackerHolder.getTracker().commitRateFail("ipc", "process_tools", "processMain", "processMain");
          } else {
            UserTrackerHolder.getTracker().commitRateSuccess("ipc", "process_tools");
          }
          IpcToolsInitHook.onServiceManagerInit();
        }
    });
  }


  /**
   * 构造启动的Crash日志
   * @param context
   * @param processName
   * @param userId
   * @return 返回Crash日志路径
   */
  public static String crashLogPath(Context context, String processName, String userId) {
    // Null context, empty process name or empty user id gives null, as does a missing cache dir.
    // For example, cache dir /cache, process "p" and user "7" yield /cache/p_7_crash.log.
    if (context == null || TextUtils.isEmpty(processName) || TextUtils.isEmpty(userId)) {
      return null;
    }
    File dir = context.getCacheDir();
    if (dir != null) {
      StringBuilder builder = new StringBuilder();
      builder.append(dir.getAbsolutePath());
      builder.append(File.separator);
      builder.append(processName);
      builder.append("_");
      builder.append(userId);
      builder.append("_crash.log");
      return builder.toString();
    }
    return null;
  }


  public static void logLaunch(String tag, String msg) {
    CategoryLogger.log("launch", "LaunchUtils", StringUtils
            .concat("[", tag, "]", msg));
  }


  public static void markServiceReady() {
    serviceReady = true;
  }

  public static boolean isServiceReady() {
    return serviceReady;
  }

  private static Boolean localeChangedFixEnabled;
  public static boolean isFixLightAppLocaleChanged(Application context) {
    // Defaults to true, unlike the other preference switches here; it is cached like them after
    // the first read.
    if (localeChangedFixEnabled == null) {
      localeChangedFixEnabled = PreferenceManager.getDefaultSharedPreferences(context)
              .getBoolean("fix_light_app_locale_changed_android", true);
    }
    return localeChangedFixEnabled;
  }

  private static Boolean oomErrorEnabled;
  public static boolean isScanOomErrorEnabled(Context context) {
    if (oomErrorEnabled == null) {
      oomErrorEnabled = PreferenceManager.getDefaultSharedPreferences(context)
              .getBoolean("key_scan_oom_error_enable_android", false);
    }
    return oomErrorEnabled;
  }

  private static Boolean oomErrorDisabled;
  public static boolean isScanOomErrorDisabledV1(Context context) {
    if (oomErrorDisabled == null) {
      oomErrorDisabled = PreferenceManager.getDefaultSharedPreferences(context)
              .getBoolean("key_scan_oom_error_disable_v1_android", false);
    }
    return oomErrorDisabled;
  }

  private static Boolean topFdReasonEnabled;
  public static boolean isScanTopFdReasonEnabled(Context context) {
    if (topFdReasonEnabled == null) {
      topFdReasonEnabled = PreferenceManager.getDefaultSharedPreferences(context)
              .getBoolean("key_scan_top_fd_reason_enable_android", false);
    }
    return topFdReasonEnabled;
  }

  /**
   * Not cached: reads on every call and falls back to a JSON string with enable true, warn 3 and
   * error 5, which callers must parse.
   */
  public static String getOomAlarmThreshold(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("key_oom_alarm_threshold_android", "{\"enable\":true,\"warn\":3,\"error\":5}");
  }

  public static boolean isContactAccountUnavailable() {
    return !ContactInterface.getInstance().isAccountAvailable();
  }

}
