/*
 * Reads the contact group's profile_tab_v2_android switch through GaeaConfigInterface, passing
 * false as the fallback.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Which version of the profile screens is on.
 */
public final class ProfileVersionUtils {

    private ProfileVersionUtils() {}

    public static boolean isProfileTabV2Enabled() {
        return GaeaConfigInterface.isEnabled(GaeaConfigInterface.getInstance(), "contact", "profile_tab_v2_android", false);
    }
}
