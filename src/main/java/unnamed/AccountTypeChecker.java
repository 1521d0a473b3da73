/*
 * Each query reads one boolean key of a shared group from the config service, and gives false when
 * the key is unset.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * What the signed-in account supports, as the config service (group "calendar") gives it for the
 * account; false unless set.
 */
public final class AccountTypeChecker {
    private AccountTypeChecker() {
    }

    private static boolean get(String key) {
        // All four checks go through here, so the group and the default are set in one place.
        return GaeaConfigInterface.getInstance().getBoolean(FeatureSwitches.GROUP, key, false, true);
    }

    public static boolean isServerMergedMail() {
        return get("server_merged_mail");
    }

    public static boolean isAlibabaUser() {
        return get("alibaba_user");
    }

    public static boolean supportsOfflineUpdate() {
        return get("offline_update");
    }

    public static boolean isBusyRemindFilterOn() {
        return get("busy_remind_filter");
    }
}
