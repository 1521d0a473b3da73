/*
 * Publishes dynamic containers as RawConfig objects through a process-wide instance. setContainers
 * turns each container's slots into a RawConfig keyed by slot id and passes it to apply. apply
 * stores the config in RawConfigFactory, pushes it to the registered holder, and tells listeners
 * of the changed slots; the container ids are then remembered under their source. clearContainer
 * replaces each remembered container with an empty RawConfig and tells no listener. The three maps
 * are guarded by this object's lock, but holder and listener calls run after the lock is released.
 */
package unnamed;

import com.alibaba.android.rimet.extension.dynamic.OnExtensionChangedListener;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterContainer;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dynamic containers, set by source: each container becomes the raw config of the holder
 * registered for it, and the listeners of its slots hear of the change.
 */
public final class DynamicContainerManager {

    private static final DynamicContainerManager INSTANCE = new DynamicContainerManager();

    /**
     * Maps a source to the container ids it last set; a new setContainers call for the same source
     * replaces that list.
     */
    private final Map<String, List<String>> containersBySource = new HashMap<>();
    private final Map<String, RawConfigHolder> holders = new HashMap<>();
    /**
     * Maps container id to slot id to listener; each slot has one listener, and a later
     * registration replaces the earlier one.
     */
    private final Map<String, Map<String, OnExtensionChangedListener>> listeners = new HashMap<>();

    public static DynamicContainerManager getInstance() {
        return INSTANCE;
    }

    /** Registers the holder under the container name of its {@link RegisterContainer}. */
    public synchronized void registerContainer(RawConfigHolder holder) {
        // The holder class must carry RegisterContainer, since getAnnotation returns null
        // otherwise.
        holders.put(holder.getClass().getAnnotation(RegisterContainer.class).value(), holder);
    }

    public synchronized void registerListener(String containerId, String slotId, OnExtensionChangedListener listener) {
        Map<String, OnExtensionChangedListener> slots = listeners.get(containerId);
        if (slots == null) {
            slots = new HashMap<>();
            listeners.put(containerId, slots);
        }
        slots.put(slotId, listener);
    }

    public synchronized void unregisterListener(String containerId) {
        // Drops every slot listener of the container at once.
        listeners.remove(containerId);
    }

    /** Drops the containers that the source set. */
    public void clearContainer(String source) {
        List<String> ids;
        synchronized (this) {
            // The ids are removed under the lock, so two concurrent clears of the same source
            // cannot both get the same list.
            ids = containersBySource.remove(source);
        }
        if (ids != null) {
            for (String id : ids) {
                // Passing null as the changed slots means no listener is told of the cleared
                // container.
                apply(id, new RawConfig(), null);
            }
        }
    }

    public void setContainers(String source, Collection<DynamicContainer> containers) {
        List<String> ids = new ArrayList<>();
        // Each container is applied as soon as its config is built, before the source's id list is
        // stored.
        for (DynamicContainer container : containers) {
            ids.add(container.containerId);
            RawConfig config = new RawConfig();
            for (DynamicSlot slot : container.slots.values()) {
                config.put(slot.slotId, slot);
            }
            apply(container.containerId, config, container.slots.keySet());
        }
        synchronized (this) {
            containersBySource.put(source, ids);
        }
    }

    private void apply(String containerId, RawConfig config, Collection<String> changedSlots) {
        RawConfigHolder holder;
        List<OnExtensionChangedListener> toTell = new ArrayList<>();
        List<String> slotIds = new ArrayList<>();
        synchronized (this) {
            // The factory gets the config whether or not a holder is registered for the container.
            RawConfigFactory.getInstance().putConfig(containerId, config);
            holder = holders.get(containerId);
            Map<String, OnExtensionChangedListener> slots = listeners.get(containerId);
            if (slots != null && changedSlots != null) {
                for (String slotId : changedSlots) {
                    if (slots.containsKey(slotId)) {
                        toTell.add(slots.get(slotId));
                        slotIds.add(slotId);
                    }
                }
            }
        }
        // Runs outside the lock, so a holder or listener that calls back into the manager does not
        // do so while this lock is held.
        if (holder != null) {
            holder.setRawConfig(config);
        }
        // toTell and slotIds are filled together, so index i pairs each listener with its own slot
        // id.
        for (int i = 0; i < toTell.size(); i++) {
            toTell.get(i).onConfigChanged(slotIds.get(i));
        }
    }
}
