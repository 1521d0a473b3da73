/*
 * Plain data holder for one folder: its id, its display name and whether the user chose it.
 */
package unnamed;

/**
 * A calendar folder of the company mail account.
 */
public class AliMailFolderObject {
    public String folderId;
    public String name;
    public boolean selected;
}
