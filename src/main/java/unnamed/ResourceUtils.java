package unnamed;

/**
 * Reads the app's resources by id.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getColor(int resId) {
        return AppContext.getInstance().getContext().getResources().getColor(resId);
    }
}
