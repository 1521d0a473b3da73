/*
 * Overrides only the conversion step of CalendarResultAdapter, turning the RPC model into a
 * ReportConfigObject field by field.
 */
package unnamed;

import com.alibaba.android.calendar.data.idl.model.ReportConfigModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of getReportConfig to the listener as the report config object.
 */
public final class ReportConfigResultAdapter extends CalendarResultAdapter {
    public ReportConfigResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }

    @Override
    Object convert(Object result) {
        // The cast requires the RPC result to be a ReportConfigModel; any other type throws
        // ClassCastException, and a null result makes the field reads throw NullPointerException.
        ReportConfigModel model = (ReportConfigModel) result;
        ReportConfigObject config = new ReportConfigObject();
        config.expireTime = model.expireTime;
        config.enabled = model.enabled;
        config.startTime = model.startTime;
        config.endTime = model.endTime;
        return config;
    }
}
