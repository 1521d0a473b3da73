/*
 * A request interface: callers pass the events to check and receive the outcome through the
 * request callback.
 */
package unnamed;

import com.alibaba.android.calendar.data.idl.model.SafeCalendarModel;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

import java.util.List;

/**
 * The server's content check of phone-calendar events; the result is the List of unsafe event ids
 * (String).
 */
public interface CalendarCheckIService {
    void checkCalendar(List<SafeCalendarModel> events, RequestCallback callback);
}
