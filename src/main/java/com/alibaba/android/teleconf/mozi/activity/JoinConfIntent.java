/*
 * Plain carrier of what joining needs: the conference id and type, caller, room code, member count
 * and whether to close the mic and camera.
 */
package com.alibaba.android.teleconf.mozi.activity;

import java.util.Map;

/** What the join screen is opened with. */
public class JoinConfIntent {
    public String confId;
    public String confType;
    public String bizType;
    public String confTitle;
    public long callerId;
    public Map<String, String> extInfo;
    public String roomCode;
    public int activeConfMembers;
    public boolean closeMic;
    public boolean closeCamera;
}
