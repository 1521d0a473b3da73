/*
 * Plain holder: itemKey and fieldKey are fixed at construction, while params starts as an empty
 * mutable map for callers to fill.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One item of a dynamic slot: its key, the field it came from and its params.
 */
public class DynamicConfigItem {
    public final String itemKey;
    public final String fieldKey;
    public final Map<String, String> params = new HashMap<>();

    public DynamicConfigItem(String itemKey, String fieldKey) {
        this.itemKey = itemKey;
        this.fieldKey = fieldKey;
    }
}
