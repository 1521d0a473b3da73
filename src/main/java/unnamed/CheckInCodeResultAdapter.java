/*
 * Overrides only CalendarResultAdapter's conversion step, building a fresh code object per reply.
 */
package unnamed;

import com.alibaba.android.calendar.data.object.CalendarCheckInCodeObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of getCheckInCode to the listener as the check-in code object.
 */
public final class CheckInCodeResultAdapter extends CalendarResultAdapter {
    public CheckInCodeResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }

    @Override
    Object convert(Object result) {
        CalendarCheckInCodeObject code = new CalendarCheckInCodeObject();
        // A null reply gives an object with a null code; a non-String reply makes the cast throw.
        code.code = (String) result;
        return code;
    }
}
