package com.alibaba.android.dingtalk.config.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the local switch configuration service: it answers from the switches it holds and
 * gives the caller's default for the others.
 */
public class ConfigInterface {

    private static final ConfigInterface INSTANCE = new ConfigInterface();

    private final Map<String, Boolean> switches = new HashMap<>();

    public static ConfigInterface getInstance() {
        return INSTANCE;
    }

    public synchronized void putSwitch(String key, boolean on) {
        switches.put(key, on);
    }

    public synchronized boolean getSwitch(String key, boolean defaultValue) {
        Boolean on = switches.get(key);
        return on == null ? defaultValue : on;
    }
}
