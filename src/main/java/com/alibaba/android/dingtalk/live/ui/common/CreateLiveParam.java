/*
 * Copies the start screen's arguments out of an intent once, in the constructor, into public
 * fields that callers read directly. Nothing is re-read from the intent later, so changing the
 * intent afterwards has no effect.
 */
package com.alibaba.android.dingtalk.live.ui.common;

import android.content.Intent;

/**
 * What the open-live start screen is opened with: the live's title, orientation, push URL, id and
 * corporation.
 */
public class CreateLiveParam {
    /**
     * These key strings must match the ones the intent was built with, or the fields come out
     * empty.
     */
    public static final String EXTRA_LIVE_TITLE = "live_title";
    public static final String EXTRA_LANDSCAPE = "landscape";
    public static final String EXTRA_STREAM_URL = "stream_url";
    public static final String EXTRA_LIVE_UUID = "live_uuid";
    public static final String EXTRA_CORP_ID = "corp_id";

    public String liveTitle;
    public boolean isLandScape;
    public String streamUrl;
    public String liveUuid;
    public String corpId;

    public CreateLiveParam(Intent intent) {
        liveTitle = intent.getStringExtra(EXTRA_LIVE_TITLE);
        // A missing landscape extra means portrait (false), and missing string extras leave their
        // fields null.
        isLandScape = intent.getBooleanExtra(EXTRA_LANDSCAPE, false);
        streamUrl = intent.getStringExtra(EXTRA_STREAM_URL);
        liveUuid = intent.getStringExtra(EXTRA_LIVE_UUID);
        corpId = intent.getStringExtra(EXTRA_CORP_ID);
    }
}
