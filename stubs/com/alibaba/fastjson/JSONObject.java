// Stand-in for the JSON library of the app's maker: a JSON object as an ordered map.
package com.alibaba.fastjson;

import java.util.LinkedHashMap;

/**
 * Keeps insertion order, unlike fastjson's default JSONObject, which is backed by a HashMap.
 */
public class JSONObject extends LinkedHashMap<String, Object> {

    /**
     * The value as text, or null when the key is absent or null.
     */
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }
}
