/*
 * Process-wide map of cached calendar views behind one singleton. clear is synchronized, so a
 * clear from any thread empties the map under the instance lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Calendar views kept in memory between reads; cleared whenever the stored data changes.
 */
public final class LocalDataCache {
    private static final LocalDataCache INSTANCE = new LocalDataCache();

    private final Map<String, Object> entries = new HashMap<>();

    public static LocalDataCache getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        entries.clear();
    }
}
