/*
 * Serializes the map with org.json's JSONObject, so the keys become JSON names and an empty map
 * becomes "{}".
 */
package unnamed;

import org.json.JSONObject;

import java.util.Map;

/** Turns a conversation's extension map into the JSON text that a conversation keeps. */
public final class ExtensionConverter {

    private ExtensionConverter() {
    }

    /** Null for a null map. */
    public static String toExtensionValue(Map<String, String> extension) {
        return extension == null ? null : new JSONObject(extension).toString();
    }
}
