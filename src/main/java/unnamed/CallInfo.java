/*
 * Holds the text, avatar URL and title icon shown in the call alert; toString, which buildCallInfo
 * logs, labels deptName as deptInfo.
 */
package unnamed;

public final class CallInfo {
    String name;
    String deptName;
    String windowTitle;
    String iconUrl;
    int windowTitleIconResId;

    @Override
    public final String toString() {
        return "ShowInfo{name='" + this.name + '\'' + ", deptInfo='" + this.deptName + '\'' + ", windowTitle='" + this.windowTitle + '\'' + ", windowTitleIconResId=" + this.windowTitleIconResId + ", iconUrl='" + this.iconUrl + '\'' + '}';
    }
}
