/*
 * Sets a solid opaque blue drawable on the view and records the url as its tag; the options
 * argument is not read.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Shows an image by url. Images are not fetched here: the view shows a placeholder and keeps the
 * url as its tag.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(String url, Object options, ImageView view) {
        // The tag lets code that reads the view later find out which url it was last given.
        view.setTag(url);
        view.setImageDrawable(new ColorDrawable(0xFF3296FA));
    }
}
