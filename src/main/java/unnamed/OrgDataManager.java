/*
 * Process-wide holder of the org list. Both the getter and the setter copy under the instance
 * lock, so callers never share or change the stored list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the user's organisations for the org menus, as the org sync last set them.
 */
public final class OrgDataManager {
    private static final OrgDataManager INSTANCE = new OrgDataManager();

    private List<OrgItem> orgItems = new ArrayList<>();

    public static OrgDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<OrgItem> getOrgItems() {
        return new ArrayList<>(orgItems);
    }

    public synchronized void setOrgItems(List<OrgItem> items) {
        orgItems = new ArrayList<>(items);
    }
}
