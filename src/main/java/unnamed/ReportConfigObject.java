/*
 * ReportConfigResultAdapter fills it from the RPC model; when enabled is true, startTime and
 * endTime bound the events uploadReport sends.
 */
package unnamed;

public class ReportConfigObject {
    public long expireTime;
    public boolean enabled;
    public long startTime;
    public long endTime;

    @Override
    public String toString() {
        return "ReportConfigObject{" + "expireTime=" + expireTime + ", enabled=" + enabled + ", startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
