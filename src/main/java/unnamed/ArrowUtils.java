/*
 * Sets a view's start margin, which flips sides in right-to-left layouts; the parent must give
 * margin layout params, or the cast throws.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Places a bubble's arrow.
 */
public final class ArrowUtils {
    private ArrowUtils() {
    }

    public static void setStartMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginStart(margin);
        view.setLayoutParams(params);
    }
}
