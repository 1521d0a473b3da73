/*
 * One entry of a usage report. uploadReport sets action to "calendar_event" and time to the
 * event's start, and toIDLModel copies both into a new model on each call.
 */
package unnamed;

import com.alibaba.android.calendar.data.idl.model.CalendarReportDataListModel;

public class ReportDataObject {
    public String action;
    public long time;

    public CalendarReportDataListModel toIDLModel() {
        CalendarReportDataListModel model = new CalendarReportDataListModel();
        model.action = action;
        model.time = time;
        return model;
    }

    @Override
    public String toString() {
        return "ReportDataObject{" + "action=" + action + ", time=" + time + "}";
    }
}
