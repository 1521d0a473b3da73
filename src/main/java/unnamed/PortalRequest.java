/*
 * Plain holder of the fields a caller supplies for one entry, without a creation time.
 */
package unnamed;

/**
 * A request to show a floating portal entry.
 */
public class PortalRequest {
    public String id;
    public String type;
    public String title;
    public String icon;
    public String content;
    public String extra;
}
