/*
 * Rounds by adding 0.5 before the int cast: 3dp at density 2.75 gives 8.75, so 8.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the display density.
 */
public final class DimensionUtil {

    private DimensionUtil() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
