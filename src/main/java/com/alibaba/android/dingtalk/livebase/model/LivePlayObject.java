/*
 * A data holder. Only enabledLinkMic has a getter; the other fields are read directly, and
 * rotation values other than 1 aren't checked.
 */
package com.alibaba.android.dingtalk.livebase.model;

/**
 * A live as played: its id, rotation (1 for landscape), anchor and link-mic switch.
 */
public class LivePlayObject {
    public String uuid;
    public int liveRotation;
    public long anchor;
    public boolean enabledLinkMic;

    public boolean isEnabledLinkMic() {
        return enabledLinkMic;
    }
}
