/*
 * Asks AppUtils whether the network is available, using the application context from AppContext.
 */
package unnamed;

/** Whether the device is online now. */
public final class NetworkState {
    public static boolean isConnected() {
        return AppUtils.isNetworkAvailable(AppContext.getInstance().getContext());
    }
}
