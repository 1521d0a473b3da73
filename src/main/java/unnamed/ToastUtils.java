package unnamed;

import android.widget.Toast;

/**
 * Shows a toast with the app context.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(AppContext.getInstance().getContext(), text, duration).show();
    }

    public static void showToast(int resId) {
        showToast(AppContext.getInstance().getContext().getString(resId), Toast.LENGTH_SHORT);
    }
}
