/*
 * Untyped key-to-value store over a plain HashMap. Callers cast what get returns, which is null
 * for a missing key.
 */
package com.alibaba.dingtalk.dingtalkframework.api.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The raw configuration that the framework hands to a bundle or container: its values, by key.
 */
public class RawConfig {

    private final Map<String, Object> values = new HashMap<>();

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        // Putting an existing key replaces its value; null keys and values are allowed.
        values.put(key, value);
    }
}
