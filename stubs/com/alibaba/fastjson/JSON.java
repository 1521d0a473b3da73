// Stand-in for the JSON library of the app's maker: parses text through Gson into JSONObject and
// JSONArray.
package com.alibaba.fastjson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

public abstract class JSON {

    /**
     * Null for empty text; a reply that is not a JSON object throws.
     */
    public static JSONObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return (JSONObject) toValue(JsonParser.parseString(text).getAsJsonObject());
    }

    static Object toValue(JsonElement element) {
        if (element.isJsonObject()) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.put(entry.getKey(), toValue(entry.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            JSONArray array = new JSONArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(toValue(item));
            }
            return array;
        }
        if (element.isJsonNull()) {
            return null;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        // Numbers come back as Gson's lazily parsed numbers here, unlike fastjson, which gives
        // Integer, Long or BigDecimal.
        return element.getAsJsonPrimitive().isNumber() ? element.getAsNumber() : element.getAsString();
    }
}
