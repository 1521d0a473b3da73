/*
 * Keeps plug-in classes by the name in their RegisterPlugin annotation and makes one instance per
 * name on the first getPlugin call, caching it in INSTANCES. Both maps are guarded by the class
 * lock, since every method is synchronized.
 */
package com.alibaba.dingtalk.dingtalkframework.api.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * The plug-ins of the app, found by the name their RegisterPlugin gives. Each is created once,
 * when first asked for.
 */
public final class PluginRegistry {
    private static final Map<String, Class<?>> CLASSES = new HashMap<>();
    private static final Map<String, Object> INSTANCES = new HashMap<>();

    private PluginRegistry() {
    }

    /**
     * The class must carry RegisterPlugin. A second class under the same name replaces the first,
     * but an instance already made stays.
     */
    public static synchronized void register(Class<?> pluginClass) {
        CLASSES.put(pluginClass.getAnnotation(RegisterPlugin.class).value(), pluginClass);
    }

    public static synchronized Object getPlugin(String name) {
        Object plugin = INSTANCES.get(name);
        Class<?> pluginClass = CLASSES.get(name);
        if (plugin == null && pluginClass != null) {
            try {
                // This needs an accessible no-arg constructor; on failure nothing is cached, so
                // the next call tries again.
                plugin = pluginClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create plug-in " + name, e);
            }
            INSTANCES.put(name, plugin);
        }
        return plugin;
    }
}
