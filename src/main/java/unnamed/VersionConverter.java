package unnamed;

/** Unboxes version numbers of IDL models; null gives 0. */
public final class VersionConverter {

    private VersionConverter() {
    }

    public static long toLong(Long value) {
        return value == null ? 0L : value;
    }
}
