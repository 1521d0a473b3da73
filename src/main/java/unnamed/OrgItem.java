/*
 * Plain mutable holder; its fields are public and set by the constructor, with no checks for null
 * or negative counts.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;

/**
 * One organisation in the org menus, with its unread count.
 */
public class OrgItem {
    public OrgInfoObject orgInfo;
    public int unreadCount;

    public OrgItem(OrgInfoObject orgInfo, int unreadCount) {
        this.orgInfo = orgInfo;
        this.unreadCount = unreadCount;
    }
}
