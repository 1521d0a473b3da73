/*
 * Stand-in for the maker's usage-statistics SDK: it keeps the click events it is given in memory,
 * each as "name" followed by its sorted arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class UTStatistics {
    private static final UTStatistics INSTANCE = new UTStatistics();

    /** Every click committed, as "name{key=value, ...}". */
    public final List<String> clicks = new ArrayList<>();

    public static UTStatistics getInstance() {
        return INSTANCE;
    }

    public synchronized void commitClick(String name, Map<String, String> args) {
        clicks.add(name + new TreeMap<>(args));
    }
}
