/*
 * Each switch is read from the config service on every call, with no caching here. A key that is
 * not set gives false, the default passed in.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The calendar's feature switches, read from the config service (group "calendar"); off unless set.
 */
public final class FeatureSwitches {
    static final String GROUP = "calendar";

    private FeatureSwitches() {
    }

    public static boolean isUniqueEventSyncEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean(GROUP, "unique_event_sync", false, true);
    }

    public static boolean isChangeNotifyForced() {
        return GaeaConfigInterface.getInstance().getBoolean(GROUP, "change_notify_forced", false, true);
    }
}
