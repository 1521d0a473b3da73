package unnamed;

/**
 * Reads the app's resources through the app context.
 */
public final class ResourceStrings {

    private ResourceStrings() {
    }

    public static String getString(int resId) {
        return AppContext.getInstance().getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return AppContext.getInstance().getContext().getColor(resId);
    }
}
