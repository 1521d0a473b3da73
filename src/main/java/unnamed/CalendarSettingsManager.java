/*
 * Keeps one process-wide copy of the settings map, which refresh fills from the
 * getCalendarSettings RPC. Each successful reply replaces the whole map while the map's lock is
 * held. A failure only logs and leaves the previous values in place, so the map stays empty until
 * the first success.
 */
package unnamed;

import com.alibaba.android.calendar.data.idl.model.CalendarSettingRequestModel;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's calendar settings, as last taken from the server.
 */
public final class CalendarSettingsManager {
    private static final CalendarSettingsManager INSTANCE = new CalendarSettingsManager();

    private final Map<String, String> settings = new HashMap<>();

    public static CalendarSettingsManager getInstance() {
        return INSTANCE;
    }

    /** Takes all settings from the server again. */
    public void refresh(boolean fromPush) {
        // fromPush appears only in the log; both paths send the same request.
        AppLogger.log("[CalendarSettingsManager]refresh fromPush=", String.valueOf(fromPush));
        CalendarSettingRequestModel request = new CalendarSettingRequestModel();
        // The request names no keys.
        request.setConfigKeys(new ArrayList<String>());
        RpcServiceHolder.getInstance().recordCall("getCalendarSettings");
        RpcServiceHolder.getInstance().calendarExtService.getCalendarSettings(request, new RequestCallback() {
            @Override
            public void onLoadSuccess(Object result) {
                // Clearing and refilling happen in one locked block, so a reader that locks the
                // same map never sees it half filled.
                synchronized (settings) {
                    settings.clear();
                    // The result is cast to the map of strings that the interface promises for
                    // getCalendarSettings.
                    settings.putAll((Map<String, String>) result);
                }
            }

            @Override
            public void onException(String code, String message, Throwable e) {
                AppLogger.log("[CalendarSettingsManager]refresh failed code=", code);
            }
        });
    }
}
