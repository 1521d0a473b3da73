/*
 * Listens for manager events and writes the screen lock state into the shared LiveContext that
 * other plugins read.
 */
package unnamed;

import com.alibaba.android.avbase.event.Event;

/**
 * Keeps the shared live state in step with the events: the lock state that the other plugins
 * read. It is attached when the manager is created, before the live data is handed in.
 */
public final class LiveStatePlugin extends LivePlugin {

    @Override
    public void onManagerEvent(Event event, Object data) {
        LiveContext liveContext = getLiveData();
        // Events that arrive before the live data is set, or that carry no Boolean, are ignored,
        // so the lock state keeps its last value.
        if (event == Event.UI_SCREEN_LOCK_CHANGED && liveContext != null && data instanceof Boolean) {
            liveContext.isLocked = (Boolean) data;
        }
    }
}
