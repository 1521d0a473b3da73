/*
 * Keeps a list of event listeners with no duplicates and sends each published event and its data
 * to every one of them, in the order they were added.
 */
package unnamed;

import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.avbase.event.IEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {

    /**
     * Copy-on-write lets a listener add or remove listeners from inside onEvent. The running loop
     * keeps iterating the snapshot taken when it started.
     */
    private final List<IEventListener> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(IEventListener listener) {
        if (listener != null) {
            if (!listeners.contains(listener)){
                listeners.add(listener);
            }
        }
    }

    public final void removeListener(IEventListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public final void publishEvent(Event event, Object data) {
        LiveLog.log("EventDispatcher-publishEvent: event = ", event, "; data = ", String.valueOf(data));
        for (IEventListener listener : listeners) {
            if (listener != null) {
                listener.onEvent(event, data);
            }
        }
    }

}
