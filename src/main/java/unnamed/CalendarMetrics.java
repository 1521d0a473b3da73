/*
 * Provides one shared instance and one static map of counts. clearCache empties the map while
 * holding the map's own lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts kept for the calendar's status report; cleared when the underlying data changes.
 */
public final class CalendarMetrics {
    private static final CalendarMetrics INSTANCE = new CalendarMetrics();
    /**
     * The map is static, so every caller shares it whether or not they go through getInstance. Any
     * other code that touches it must lock the map as clearCache does.
     */
    private static final Map<String, Long> CACHE = new HashMap<>();

    public static CalendarMetrics getInstance() {
        return INSTANCE;
    }

    public static void clearCache() {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }
}
