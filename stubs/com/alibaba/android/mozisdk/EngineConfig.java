package com.alibaba.android.mozisdk;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in of the conference engine's gray switches, as its server turns them on. */
public class EngineConfig {
    public enum GrayKey { VOICE_DING_SWITCH_TO_MCS, LIMIT_FAST_RPC_LOCALLY }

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
