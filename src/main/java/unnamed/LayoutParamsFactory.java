/*
 * Builds window parameters for an overlay window that takes no input focus and has a translucent
 * pixel format.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Window parameters of a floating window over other apps, which takes no focus.
 */
public final class LayoutParamsFactory {

    private LayoutParamsFactory() {
    }

    public static WindowManager.LayoutParams create() {
        // This constructor sets width and height to MATCH_PARENT. TYPE_APPLICATION_OVERLAY needs
        // API 26 and the overlay permission.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With top-start gravity, the window's x and y are offsets from the top-left corner
        // (top-right in right-to-left layouts).
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }
}
