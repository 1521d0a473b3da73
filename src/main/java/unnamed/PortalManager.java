/*
 * Singleton that ties the portal together. init takes the app context and lifecycle monitor from
 * Doraemon, registers itself for foreground and background changes, and registers one local
 * receiver for ACTION_CHANGED. notifyChanged sends that broadcast. The receiver and
 * onEnterForeground both call refresh, which reads all stored entries and passes them to
 * PortalWindowManager; onEnterBackground hides the window.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.android.portal.PortalInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the portal: its store, its click listeners by entry type, and the floating window, which
 * follows the store's changes while the app is in front.
 */
public final class PortalManager implements APPStateListener {
    static final String ACTION_CHANGED = "com.alibaba.android.portal.action.CHANGED";
    private static final PortalManager INSTANCE = new PortalManager();

    public Context context;
    public LifecycleMonitor appStateMonitor;
    public BroadcastReceiver receiver;
    public final PortalDataSource dataSource = new PortalDataSource();
    /**
     * Keyed by PortalModel.type; PortalViewHolder reads it on every tap, so a listener put here
     * takes effect for the next tap.
     */
    public final Map<String, PortalInterface.PortalClickListener> clickListeners = new ConcurrentHashMap<>();

    public static PortalManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        TrackLogger.log("track", "PortalManager.init");
        context = Doraemon.getContext();
        appStateMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        // Removing first means repeated init calls leave exactly one registration of this
        // listener.
        appStateMonitor.unregisterAppStateListener(this);
        appStateMonitor.registerAppStateListener(this);
        // The receiver is created and registered only on the first init, so later calls add no
        // duplicates.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    refresh();
                }
            };
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_CHANGED));
        }
    }

    /** Tells the portal that the stored entries changed. */
    public void notifyChanged(boolean changed) {
        // Nothing is sent before init has set the context, or when the flag is false.
        if (changed && context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CHANGED));
        }
    }

    /**
     * Runs the database query on the calling thread, both from the receiver and from
     * onEnterForeground.
     */
    void refresh() {
        PortalWindowManager.getInstance().update(context, dataSource.queryAll());
    }

    @Override
    public void onEnterForeground() {
        refresh();
    }

    @Override
    public void onEnterBackground() {
        PortalWindowManager.getInstance().hide();
    }
}
