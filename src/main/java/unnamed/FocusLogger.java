/*
 * Passes category, tag and message unchanged to CategoryLogger.
 */
package unnamed;

/**
 * Logs of the focus (screen projection) module, by category.
 */
public final class FocusLogger {
    private FocusLogger() {
    }

    public static void log(String category, String tag, String message) {
        CategoryLogger.log(category, tag, message);
    }
}
