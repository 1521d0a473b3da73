/*
 * Stand-in for the H5 container's JSON helpers: typed reads with a default.
 */
package dingtalk.alipay.mobile.nebula.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class H5Utils {
    private H5Utils() {
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        Object value = json == null ? null : json.get(key);
        return value instanceof JSONObject ? (JSONObject) value : defaultValue;
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        Object value = json == null ? null : json.get(key);
        return value instanceof JSONArray ? (JSONArray) value : defaultValue;
    }

    public static List<String> toStringArray(JSONArray array) {
        List<String> strings = new ArrayList<>();
        if (array != null) {
            for (Object item : array) {
                strings.add(item == null ? null : item.toString());
            }
        }
        return strings;
    }
}
