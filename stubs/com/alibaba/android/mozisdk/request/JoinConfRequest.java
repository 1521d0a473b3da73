package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.conf.ConfType;

import java.util.Map;

/** Stand-in of the conference SDK: what joining a conference is asked with. */
public class JoinConfRequest {
    public final String confId;
    public final ConfType confType;
    public final String bizType;
    public final String confTitle;
    public final long callerId;
    public final Preset preset = new Preset();
    public Map<String, String> extInfo;

    public JoinConfRequest(String confId, ConfType confType, String bizType, String confTitle, long callerId) {
        this.confId = confId;
        this.confType = confType;
        this.bizType = bizType;
        this.confTitle = confTitle;
        this.callerId = callerId;
    }

    public Preset getPreset() {
        return preset;
    }

    public void setExtInfo(Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }
}
