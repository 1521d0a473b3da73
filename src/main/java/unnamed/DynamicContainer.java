/*
 * Holds slots keyed by slot id in a LinkedHashMap, so setContainers visits them in insertion
 * order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dynamic container: its slots by id.
 */
public class DynamicContainer {
    public final String containerId;
    public final Map<String, DynamicSlot> slots = new LinkedHashMap<>();

    public DynamicContainer(String containerId) {
        this.containerId = containerId;
    }
}
