package unnamed;

import android.widget.Toast;

/**
 * Shared helpers of the app's parts.
 */
public class NetworkUtils2 {

    public static void showToast(int resId) {
        Toast.makeText(AppContext.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
