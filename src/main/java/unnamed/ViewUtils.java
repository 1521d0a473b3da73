/*
 * Thin wrappers over View.setVisibility. setVisible hides a view with INVISIBLE, so the hidden
 * view still takes up layout space; setGone frees that space.
 */
package unnamed;

import android.view.View;

/**
 * Visibility helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
