/*
 * Static helpers that share no state beyond the app context. Thread handles come from a named
 * group with a cap on concurrent tasks. Screen sizes and dp conversion read the display metrics of
 * the given context. The activity checks build on one another: valid means not finishing and not
 * destroyed, and active adds resumed. Errors reach the user either as a toast, built inside a
 * Runnable posted through MainHandler, or as a one-button dialog on a given activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.widget.Toast;

/**
 * Shared helpers of the app: network state, activity state, screen metrics, time and the plain
 * toasts and dialogs that report errors.
 */
public final class AppUtils {


    private AppUtils() {
    }

    /** A handle on the named thread group, which runs at most {@code concurrents} tasks at once. */
    public static com.alibaba.doraemon.threadpool.Thread newThread(String group, int concurrents) {
        com.alibaba.doraemon.threadpool.Thread thread = new com.alibaba.doraemon.threadpool.Thread();
        thread.addThread2Group(group);
        thread.setGroupConcurrents(concurrents);
        return thread;
    }

    /** A worker of the named group, which runs one task at a time. */
    public static com.alibaba.doraemon.threadpool.Thread newTask(String group) {
        return newThread(group, 1);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean is64Bit() {
        return Process.is64Bit();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, plus 0.5 gives 28 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The activity a context stands for, unwrapping context wrappers; null when there is none. */
    public static Activity getActivity(Context context) {
        // Wrappers are unwrapped through their base context until an Activity is found; a context
        // that is not a wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** An activity that is neither finishing nor destroyed. */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A valid activity that is in front (resumed). */
    public static boolean isActivityActive(Activity activity) {
        return isActivityValid(activity) && activity.isResumed();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service yields null, which both callers treat as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Being connected is not enough: the active network must also be of Wi-Fi type, so a
        // connection over mobile data returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void showToast(int resId) {
        showToast(ResourceStrings.getString(resId));
    }

    private static void showToast(final String message) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The app context is used so the toast does not depend on any activity being
                // alive.
                Toast.makeText(AppContext.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows the reason of a failed call, or its code when no reason came. */
    public static void showError(String code, String reason) {
        // Null and empty reasons both fall back to the code, so showError("E1", "") shows E1.
        showToast(reason != null && reason.length() > 0 ? reason : code);
    }

    public static void showErrorDialog(Activity activity, String message) {
        // The dialog needs a window from the activity, so the activity should be neither finishing
        // nor destroyed; isActivityValid checks both.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
