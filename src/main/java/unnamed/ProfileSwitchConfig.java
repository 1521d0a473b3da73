/*
 * Reads the contact group's dynamic_profile_android switch through GaeaConfigInterface, passing
 * true as the fallback.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Switches of the profile page.
 */
public final class ProfileSwitchConfig {

    private ProfileSwitchConfig() {}

    public static boolean isDynamicProfileEnabled() {
        return GaeaConfigInterface.isEnabled(GaeaConfigInterface.getInstance(), "contact", "dynamic_profile_android", true);
    }
}
