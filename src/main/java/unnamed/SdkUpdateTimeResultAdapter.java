/*
 * Wraps the SDK updateTime result in CalendarResultAdapter and overrides convert, so the listener
 * gets a CalendarUpdateResultObject.
 */
package unnamed;

import com.alibaba.android.calendar.data.idl.model.CalendarUpdateResultModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of updateTime by the calendar SDK to the listener as the update result object.
 */
public final class SdkUpdateTimeResultAdapter extends CalendarResultAdapter {
    public SdkUpdateTimeResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }

    @Override
    Object convert(Object result) {
        // The cast assumes the result is a CalendarUpdateResultModel; any other type throws
        // ClassCastException here.
        return CalendarUpdateResultObject.fromIDLModel((CalendarUpdateResultModel) result);
    }
}
