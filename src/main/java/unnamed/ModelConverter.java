/*
 * Static helpers that unbox nullable IDL fields, mapping null to false, 0L or 0, so callers such
 * as the member callbacks need no null checks.
 */
package unnamed;

/** Unboxes IDL model values; a null value gives the type's default. */
public final class ModelConverter {

    private ModelConverter() {
    }

    public static boolean toBoolean(Boolean value) {
        return value != null && value;
    }

    public static long toLong(Long value) {
        return value == null ? 0L : value;
    }

    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }
}
