/*
 * Reads the portal_enable_android switch through GaeaConfigInterface, passing true as the fallback
 * value.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The portal's feature switch, read from the remote config; on unless pushed off.
 */
public final class PortalSwitch {
    private PortalSwitch() {
    }

    public static boolean isEnabled() {
        return GaeaConfigInterface.getInstance().getSwitch("portal_enable_android", true);
    }
}
