/*
 * Overrides only CalendarResultAdapter's conversion step, turning raw ids into longs.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the result of checkCalendar to the listener as the unsafe event ids as numbers.
 */
public final class CheckCalendarResultAdapter extends CalendarResultAdapter {
    public CheckCalendarResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }

    @Override
    Object convert(Object result) {
        List<Long> ids = new ArrayList<>();
        // The result must be a List; elements become text via String.valueOf, so a null element
        // arrives as "null", with 0L as the parse fallback.
        for (Object id : (List) result) {
            ids.add(LongUtils.parse(String.valueOf(id), 0L));
        }
        return ids;
    }
}
