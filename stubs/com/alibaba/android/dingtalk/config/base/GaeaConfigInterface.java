package com.alibaba.android.dingtalk.config.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the remote configuration service: it answers from the values it holds, which the
 * config push (or a test) puts there, and gives the caller's default for what it does not hold.
 */
public class GaeaConfigInterface {

    private static final GaeaConfigInterface INSTANCE = new GaeaConfigInterface();

    private final Map<String, String> values = new HashMap<>();

    public static GaeaConfigInterface getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled(GaeaConfigInterface config, String group, String key, boolean defaultValue) {
        return config.getGroupSwitch(group, key, defaultValue, true);
    }

    public static boolean getBoolean(GaeaConfigInterface config, String group, String key, boolean defaultValue) {
        return config.getGroupSwitch(group, key, defaultValue, true);
    }

    /** Stores a value pushed for a key of a group; a null group holds the plain switches. */
    public synchronized void put(String group, String key, String value) {
        values.put(group + "/" + key, value);
    }

    public synchronized void clear() {
        values.clear();
    }

    public boolean getSwitch(String key, boolean defaultValue) {
        return getGroupSwitch(null, key, defaultValue, true);
    }

    public synchronized boolean getGroupSwitch(String group, String key, boolean defaultValue, boolean cached) {
        String value = values.get(group + "/" + key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public boolean getBoolean(String group, String key, boolean defaultValue, boolean cached) {
        return getGroupSwitch(group, key, defaultValue, cached);
    }

    public boolean getBooleanConfig(String group, String key, boolean defaultValue, boolean cached) {
        return getGroupSwitch(group, key, defaultValue, cached);
    }
}
