/*
 * Base class that keeps listeners in a copy-on-write list, so subclasses can loop over listeners
 * while others add or remove them.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners that may be added or removed while they are being notified.
 */
public class ListenerSet<T> {

    protected final List<T> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(T listener) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    public final void removeListener(T listener) {
        // remove takes out only the first match, so a duplicate needs one removal per add.
        listeners.remove(listener);
    }
}
