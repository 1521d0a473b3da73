/*
 * Plain carrier of the parameters for creating a conference: type, business type, title, fromCid,
 * extras, room, callees and RTC mode.
 */
package com.alibaba.android.teleconf.mozi.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the create screen is opened with. */
public class CreateConfIntent {
    public String confType;
    public String bizType;
    public String confTitle;
    public String fromCid;
    public Map<String, String> extInfo;
    /** The meeting room the conference is booked in. */
    public String room;
    /**
     * Starts as an empty list rather than null, so callers can add callees directly.
     */
    public List<Long> calleeList = new ArrayList<>();
    public int rtcMode;
}
