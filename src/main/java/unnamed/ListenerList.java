/*
 * A ListenerSet of value-change listeners; notifyChanged passes one value to each listener in
 * turn, in the order they were added.
 */
package unnamed;

/**
 * Listeners of a changing value.
 */
public final class ListenerList<T> extends ListenerSet<ListenerList.Listener<T>> {

    public interface Listener<T> {
        void onChanged(T value);
    }

    public final void notifyChanged(T value) {
        // The list is copy-on-write, so the loop walks a snapshot. Listeners added or removed
        // during a call take effect from the next notify.
        for (Listener<T> listener : listeners) {
            listener.onChanged(value);
        }
    }
}
