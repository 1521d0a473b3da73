/*
 * A singleton, in-memory set of dismissed occurrence keys, filled by onDisappear and checked by
 * isDisappeared; both methods are synchronized, so all threads work on one consistent set.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Remembers the event occurrences the user dismissed, so their reminders are not shown again.
 */
public final class CalendarCacheManager {
    private static final CalendarCacheManager INSTANCE = new CalendarCacheManager();

    private final Set<String> disappeared = new HashSet<>();

    public static CalendarCacheManager getInstance() {
        return INSTANCE;
    }

    static String key(String folderId, String uniqueId, String recurrenceId) {
        // The parts are joined with slashes and a null recurrence id becomes empty, so f1, u1 and
        // null give "f1/u1/"; lookups must build their keys the same way.
        return StringUtils.concat(folderId, "/", uniqueId, "/", recurrenceId == null ? "" : recurrenceId);
    }

    public synchronized void onDisappear(List<CalendarDisappearObject> objects) {
        for (CalendarDisappearObject object : objects) {
            disappeared.add(key(object.folderId, object.uniqueId, object.recurrenceId));
        }
    }

    public synchronized boolean isDisappeared(String key) {
        return disappeared.contains(key);
    }
}
