/*
 * Plain data: the folder id, the display name, the owner uid, and the shown and deleted flags.
 */
package unnamed;

/**
 * A calendar folder: the user's own, a subscribed or a shared calendar.
 */
public class FolderObject {
    public String folderId;
    public String name;
    public long ownerUid;
    public boolean shown;
    public boolean deleted;
}
