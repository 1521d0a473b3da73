package com.alibaba.android.mozisdk;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in of a conference session's gray switches, as the engine's server turns them on. */
public class SessionConfig {
    public enum GrayKey { APPLAY_SPEAKER_ENABLE, ENABLE_CONF_AUTO_MUTE, OPT_CONF_FLOW_WITHOUT_PRE_PUBLISH }

    private final Set<GrayKey> enabled = EnumSet.noneOf(GrayKey.class);

    public boolean getProperty(GrayKey key) {
        return enabled.contains(key);
    }

    public void setProperty(GrayKey key, boolean on) {
        if (on) {
            enabled.add(key);
        } else {
            enabled.remove(key);
        }
    }
}
