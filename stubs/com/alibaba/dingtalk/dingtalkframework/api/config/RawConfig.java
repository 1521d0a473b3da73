package com.alibaba.dingtalk.dingtalkframework.api.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host framework's raw configuration of a bundle or container: the values the
 * framework hands to the holder, by key.
 */
public class RawConfig {

    private final Map<String, Object> values = new HashMap<>();

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
