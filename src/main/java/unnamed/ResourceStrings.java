/*
 * Both helpers look up AppContext's context on every call, so AppContext must hold a context
 * before first use; getColor uses the theme-less Resources.getColor(int).
 */
package unnamed;

/**
 * Reads the app's strings and colours by resource id.
 */
public final class ResourceStrings {

    private ResourceStrings() {
    }

    public static String getString(int resId) {
        return AppContext.getInstance().getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return AppContext.getInstance().getContext().getResources().getColor(resId);
    }
}
