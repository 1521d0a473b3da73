/*
 * Carries a list of event ids in one public mutable field.
 */
package unnamed;

import java.util.List;

public class EventVerificationObject {
    public List<String> eventIds;
}
