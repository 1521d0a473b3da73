/*
 * Builds a plain coloured circle whose colour comes from a theme attribute of the app context's
 * theme.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

/**
 * Icons in the colour of the current theme.
 */
public final class IconUtils {

    private IconUtils() {}

    /**
     * The icon named by the icon string, as a plain round placeholder in the colour that the
     * theme attribute gives (grey when the theme gives none).
     */
    public static Drawable getThemedIcon(int iconStringRes, int attrRes) {
        TypedValue value = new TypedValue();
        // Opaque mid grey, used when the attribute is missing or does not resolve to a literal
        // colour.
        int color = 0xFF888888;
        // resolveAttribute with true follows references to the final value. The type check then
        // keeps only colour ints, so an attribute that points to a colour state list or a drawable
        // keeps the grey.
        if (AppContext.getInstance().getContext().getTheme().resolveAttribute(attrRes, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            color = value.data;
        }
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(color);
        // The size is 48 by 48 raw pixels and is not scaled by screen density.
        icon.setSize(48, 48);
        return icon;
    }
}
