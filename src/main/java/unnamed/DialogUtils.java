/*
 * Static helpers that read and restore FLAG_TRANSLUCENT_STATUS on an activity window.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/**
 * Dialog helpers for immersive screens, whose content draws under a translucent status bar.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * False for contexts that are not an Activity and for activities without a window; otherwise
     * it tests the translucent-status bit.
     */
    public static boolean isImmersive(Context context) {
        return context instanceof Activity && ((Activity) context).getWindow() != null
                && (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    /** Puts the translucent status bar back after a dialog changed the window. */
    public static void refreshStatusBar(DingtalkBaseActivity activity) {
        // Only adds the flag: other window flags are left alone, and calling it when the flag is
        // already set changes nothing.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
