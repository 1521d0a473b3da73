/*
 * Holds the rationale card text for one permission, along with the permission it was built for.
 */
package unnamed;

final public class PermissionReason {
    String title;
    String description;
    String permission;

    public PermissionReason(String title, String description, String permission) {
        this.title = title;
        this.description = description;
        this.permission = permission;
    }

    /**
     * Equality and hash use only title and description, not permission, so read and write storage
     * reasons built from the same strings are equal; this lets the shower's contains check keep a
     * single card for both.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PermissionReason reason = (PermissionReason) o;

        if (title != null ? !title.equals(reason.title) : reason.title != null) {
            return false;
        }
        return description != null ? description.equals(reason.description) : reason.description == null;
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }
}
