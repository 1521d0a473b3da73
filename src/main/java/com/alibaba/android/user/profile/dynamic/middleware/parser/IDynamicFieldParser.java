/*
 * Strategy for one field; results go through the callback, not a return value.
 */
package com.alibaba.android.user.profile.dynamic.middleware.parser;

import org.json.JSONObject;

/**
 * Turns one field of the server's dynamic-UI JSON into the params of a config item.
 */
public interface IDynamicFieldParser {

    void parse(JSONObject field, IFieldParseCallback callback);
}
