/*
 * Forwards a live action and its data to each non-null listener in the inherited listeners
 * collection, in that collection's iteration order.
 */
package unnamed;

import com.alibaba.android.avbase.event.ILiveActionListener;
import com.alibaba.android.avbase.event.LiveAction;

public final class LiveActionDispatcher extends ListenerSet<ILiveActionListener> {

    public final void dispatchLiveAction(LiveAction liveAction, Object data) {
        for (ILiveActionListener listener : listeners) {
            if (listener != null) {
                listener.onLiveAction(liveAction, data);
            }
        }
    }
}
