/*
 * Plain holder of one entry's fields, filled by PortalRecord.toModel from a row.
 */
package unnamed;

/**
 * A floating portal entry as shown.
 */
public class PortalModel {
    public String id;
    public String type;
    public String icon;
    public String title;
    public String content;
    public String extra;
    public long createTime;
}
