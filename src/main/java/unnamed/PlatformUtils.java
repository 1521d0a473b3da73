/*
 * Reads a UI-platform boolean switch from GaeaConfigInterface by key, with false when the config
 * has none.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Switches of the UI platform, read from the remote config.
 */
public final class PlatformUtils {
    private PlatformUtils() {
    }

    /** Whether a guide reports any dismissal of its bubble as a cancel; off by default. */
    public static boolean isDismissListenerEnabled() {
        return GaeaConfigInterface.getInstance().getSwitch("guide_dismiss_listener_enable_android", false);
    }
}
