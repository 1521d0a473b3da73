package unnamed;

/** Whether the device is online now. */
public final class NetworkState {
    public static boolean isConnected() {
        return NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext());
    }
}
