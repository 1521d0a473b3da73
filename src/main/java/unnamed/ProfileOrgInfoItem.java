/*
 * Plain data holder with type, id and version strings.
 */
package unnamed;

/**
 * An extension item of the profile's org info, as the dynamic config gives it.
 */
public class ProfileOrgInfoItem {
    public String type;
    public String id;
    public String version;
}
