/*
 * Copies the push statistics, adds a success flag and sends the copy as the anchor_live_result
 * custom event. The caller's map is left unchanged, and any success entry already in it is
 * overwritten in the copy.
 */
package com.alibaba.android.dingtalk.live.player.statistics;

import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports how an anchor's live push ended, with the push's statistics.
 */
public final class AnchorLiveResultStatistician {

    private AnchorLiveResultStatistician() {
    }

    public static void reportLiveResult(Map<String, String> pushStatistics, boolean success) {
        Map<String, String> params = new HashMap<>(pushStatistics);
        params.put("success", String.valueOf(success));
        DoraemonUT.customEvent(null, "anchor_live_result", params);
    }
}
