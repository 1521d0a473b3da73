/*
 * Nothing is cached in this class: each call queries the shared remote-config instance again, so
 * callers see whatever value that instance currently holds.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The circle's feature switches, read from the remote config.
 */
public final class CircleSwitches {
    private CircleSwitches() {
    }

    /** Whether a group can be chosen to subscribe to a user's posts; on unless pushed off. */
    public static boolean isGroupSubscribeChooseEnabled() {
        return GaeaConfigInterface.getInstance().getSwitch("circle_group_subscribe_choose_enable", true);
    }
}
