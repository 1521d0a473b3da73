/*
 * Pairs a folder id with its deleted flag; both stay mutable after construction.
 */
package unnamed;

public class FolderStateObject {
    public String folderId;
    public boolean deleted;

    public FolderStateObject(String folderId, boolean deleted) {
        this.folderId = folderId;
        this.deleted = deleted;
    }
}
