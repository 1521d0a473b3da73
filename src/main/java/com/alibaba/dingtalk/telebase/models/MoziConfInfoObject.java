/*
 * A plain holder of a conference's fields as an invitation or link gives them, with public fields
 * and no logic or checks.
 */
package com.alibaba.dingtalk.telebase.models;

import java.util.Map;

/** A conference as an invitation or link hands it to the app. */
public class MoziConfInfoObject {
    public String confId;
    public String bizType;
    public String title;
    public long callerId;
    public Map<String, String> extInfo;
    public String roomCode;
    public int activeConfMembers;
}
