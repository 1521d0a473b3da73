/*
 * Registers plugins by class, attaches each to this manager, and routes events. dispatchEvent
 * publishes through eventDispatcher when one is set. onEvent, the IEventListener entry, hands each
 * event to every plugin's onManagerEvent. A LiveStatePlugin is added on construction.
 */
package unnamed;

import com.alibaba.android.avbase.data.ILiveDataListener;
import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.avbase.event.IEventListener;
import com.alibaba.android.avbase.session.ILivePlaySession;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginManager implements IEventListener {

    @Deprecated
    public final Set<ILiveDataListener> dataListeners = new HashSet<>();
    /**
     * ConcurrentHashMap allows iterating plugins while others are added or removed. It rejects
     * null keys and values, hence the null checks in addPlugin; removePlugin(null) throws
     * NullPointerException.
     */
    public final Map<Class<? extends LivePlugin>, LivePlugin> plugins = new ConcurrentHashMap<>();
    public EventDispatcher eventDispatcher;
    @Deprecated
    private final ILivePlaySession playSession;
    public LiveDataManager dataProvider;

    public PluginManager(ILivePlaySession playSession) {
        this.playSession = playSession;
        addPlugin(LiveStatePlugin.class, new LiveStatePlugin());
    }

    public final <T extends LivePlugin> void addPlugin(Class<T> clazz, T plugin) {
        if (clazz == null || plugin == null) {
            return;
        }
        plugin.setPlaySession(playSession);
        // onAttach runs before the plugin is put in the map, so getPlugin for its own class finds
        // nothing there. Adding under an existing class overwrites the entry without releasing the
        // earlier plugin.
        plugin.attachManager(this);

        if (plugin instanceof ILiveDataListener) {
            ILiveDataListener dataListener = (ILiveDataListener) plugin;
            dataListeners.add(dataListener);
        }
        plugins.put(clazz, plugin);
    }

    public final void removePlugin(Class<? extends LivePlugin> clazz) {
        LivePlugin plugin = plugins.get(clazz);
        if (plugin != null) {
            // The plugin is released before it leaves the map and the data listener set.
            plugin.release();
            dataListeners.remove(plugin);
        }

        plugins.remove(clazz);
    }

    public final <T extends LivePlugin> T getPlugin(Class<T> clazz) {
        return (T) plugins.get(clazz);
    }

    public final void dispatchEvent(Event event, Object data) {
        EventDispatcher eventDispatcher = this.eventDispatcher;
        if (eventDispatcher != null) {
            eventDispatcher.publishEvent(event, data);
        }
    }

    @Override
    public final void onEvent(Event event, Object data) {
        for (LivePlugin plugin : plugins.values()) {
            if (plugin != null) {
                plugin.onManagerEvent(event, data);
            }
        }
    }



}
