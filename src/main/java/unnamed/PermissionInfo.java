/*
 * Immutable holder of a status string. NoticeChecker compares it with STATUS_APPLYING through
 * equals, so case matters.
 */
package unnamed;

/** The state of one conference permission of a member, such as an application to speak. */
public class PermissionInfo {
    public static final String STATUS_APPLYING = "applying";

    public final String status;

    public PermissionInfo(String status) {
        this.status = status;
    }
}
