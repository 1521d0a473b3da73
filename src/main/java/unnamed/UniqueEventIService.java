/*
 * Declares one asynchronous call: syncUniqueEvent takes a CalendarUniqueKeyModel and reports
 * through the given RequestCallback instead of returning a value.
 */
package unnamed;

import com.alibaba.android.calendar.base.model.idl.CalendarUniqueKeyModel;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

/**
 * The calendar server's unique-event service; the result is the UniqueEventObject for the key.
 */
public interface UniqueEventIService {
    void syncUniqueEvent(CalendarUniqueKeyModel key, RequestCallback callback);
}
