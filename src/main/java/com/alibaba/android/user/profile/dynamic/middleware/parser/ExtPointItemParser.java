/*
 * Flattens every top-level key of the field JSON into a string map and reports it at once; it
 * never calls onException.
 */
package com.alibaba.android.user.profile.dynamic.middleware.parser;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Parses an extension-point field: each of its values becomes a param of the item.
 */
public class ExtPointItemParser implements IDynamicFieldParser {

    @Override
    public void parse(JSONObject field, IFieldParseCallback callback) {
        Map<String, String> params = new HashMap<>();
        Iterator<String> keys = field.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns numbers and nested values into their string form; for example,
            // {"a":1} gives a=1.
            params.put(key, field.optString(key));
        }
        callback.onSuccess(params);
    }
}
