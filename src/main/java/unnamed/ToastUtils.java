/*
 * Static toast helpers. Two use the app context from AppContext, one takes the caller's context,
 * and each shows its toast at once.
 */
package unnamed;

import android.content.Context;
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

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        // The string id is resolved first, so an unknown id throws Resources.NotFoundException
        // before any toast appears.
        showToast(AppContext.getInstance().getContext().getString(resId), Toast.LENGTH_SHORT);
    }
}
