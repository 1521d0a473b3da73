/*
 * Reports which IPC category the running process belongs to and writes IPC lines to CategoryLogger
 * under the "ipc" category.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The IPC tools' view of the running process: its category and the IPC log.
 */
public final class IpcProcessUtils {
    public static final String CATEGORY_MAIN_PROCESS = "com.alibaba.android.rimet.CATEGORY_MAIN_PROCESS";
    public static final String CATEGORY_SUB_PROCESS = "com.alibaba.android.rimet.CATEGORY_SUB_PROCESS";

    private IpcProcessUtils() {
    }

    /** The main category when this process is the app's main process (named as the package). */
    public static String getProcessCategory() {
        Context context = AppContext.getInstance().getContext();
        // Application.getProcessName needs API 28. Only the process whose name equals the package
        // is the main one, so a process named as the package plus ":push" counts as a sub process.
        return context.getPackageName().equals(Application.getProcessName()) ? CATEGORY_MAIN_PROCESS : CATEGORY_SUB_PROCESS;
    }

    public static void trace(String message) {
        // Trace lines use the tag "trace", while log lines use the class name as their tag.
        CategoryLogger.log("ipc", "trace", message);
    }

    public static void log(String message) {
        CategoryLogger.log("ipc", "IpcProcessUtils", message);
    }
}
