/*
 * Holder of a list of item strings for a smart-work query.
 */
package unnamed;

import java.util.List;

public class SmartWorkResult {
    public List<String> items;
}
