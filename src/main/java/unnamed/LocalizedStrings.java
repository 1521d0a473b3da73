package unnamed;

/** The app's strings in the user's language; the same table as ResourceStrings. */
public final class LocalizedStrings {
    public static String getString(int resId) {
        return ResourceStrings.getString(resId);
    }
}
