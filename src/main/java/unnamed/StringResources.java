package unnamed;

/**
 * Reads the app's strings by resource id.
 */
public final class StringResources {
    private StringResources() {
    }

    public static String getString(int resId) {
        return AppContext.getInstance().getContext().getString(resId);
    }
}
