package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.conf.ConfType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in of the conference SDK: what a new conference is created with. */
public class CreateConfRequest {
    public final ConfType confType;
    public final Preset preset = new Preset();
    public String bizType;
    public String confTitle;
    public String conversationId;
    public String license;
    public int rtcMode;
    public final Map<String, String> extInfo = new HashMap<>();
    public final List<String> callees = new ArrayList<>();

    public CreateConfRequest(ConfType confType) {
        this.confType = confType;
    }

    public Preset getPreset() {
        return preset;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setExtInfo(Map<String, String> extInfo) {
        this.extInfo.clear();
        if (extInfo != null) {
            this.extInfo.putAll(extInfo);
        }
    }

    public void putExtInfo(String key, String value) {
        extInfo.put(key, value);
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void addCallee(String uid) {
        callees.add(uid);
    }

    public void setRtcMode(int rtcMode) {
        this.rtcMode = rtcMode;
    }
}
