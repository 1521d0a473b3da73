/*
 * Pairs a fixed slot id with a mutable item list that starts empty and keeps insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A slot of a dynamic container and its items, in order.
 */
public class DynamicSlot {
    public final String slotId;
    public final List<DynamicConfigItem> items = new ArrayList<>();

    public DynamicSlot(String slotId) {
        this.slotId = slotId;
    }
}
