/*
 * Mutable holder of the raw JSON object; public and null until it is set.
 */
package com.alibaba.android.user.profile.dynamic.repository.model;

import org.json.JSONObject;

/**
 * The data block that comes with the dynamic profile's fields.
 */
public class DynamicExtraData {
    public JSONObject extraDataJSONObject;
}
