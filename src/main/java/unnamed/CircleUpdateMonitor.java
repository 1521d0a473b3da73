/*
 * A process-wide singleton whose callback list is edited under the instance lock; post delivers
 * each event on the calling thread.
 */
package unnamed;

import com.alibaba.android.dingtalk.circle.profession.monitor.ICircleUpdateMonitorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the circle's events to the registered callbacks, in registration order.
 */
public final class CircleUpdateMonitor {
    private static final CircleUpdateMonitor INSTANCE = new CircleUpdateMonitor();

    private final List<ICircleUpdateMonitorCallback> callbacks = new ArrayList<>();

    public static CircleUpdateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void register(ICircleUpdateMonitorCallback callback) {
        // Duplicates, by equals, are kept once, so a callback runs once per post.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unregister(ICircleUpdateMonitorCallback callback) {
        callbacks.remove(callback);
    }

    public void post(CircleCommonEvent event) {
        List<ICircleUpdateMonitorCallback> targets;
        synchronized (this) {
            // A copy is taken under the lock and iterated outside it, so callbacks may register or
            // unregister during delivery; such changes apply from the next post.
            targets = new ArrayList<>(callbacks);
        }
        for (ICircleUpdateMonitorCallback callback : targets) {
            callback.onCommonEvent(event);
        }
    }
}
