package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network, worker-thread and clock helpers.
 */
public final class NetworkUtils2 {

    private NetworkUtils2() {}

    /** A worker of the named group; the group runs at most the given number of tasks at once. */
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

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
