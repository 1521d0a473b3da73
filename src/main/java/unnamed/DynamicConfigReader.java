/*
 * Gson maps each item's string params onto an instance of type by going through a JSON tree.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a slot of a raw config as a list of items of the given class, built from each item's
 * params.
 */
public final class DynamicConfigReader {

    private static final Gson GSON = new Gson();

    private DynamicConfigReader() {}

    public static <T> List<T> read(RawConfig config, String slotId, Object holder, String defaultValue, Class<T> type) {
        List<T> result = new ArrayList<>();
        // A null config, a missing slot, or a value that is not a DynamicSlot all give an empty
        // list, never null.
        Object slot = config == null ? null : config.get(slotId);
        if (slot instanceof DynamicSlot) {
            for (DynamicConfigItem item : ((DynamicSlot) slot).items) {
                // Each params map becomes one element, in item order; Gson ignores keys that have
                // no matching field in type.
                result.add(GSON.fromJson(GSON.toJsonTree(item.params), type));
            }
        }
        return result;
    }
}
