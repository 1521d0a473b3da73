package com.alibaba.android.mozisdk.conf;

/** Stand-in of the conference SDK: what its server holds about one conference. */
public class ConfInfo {
    public enum LockStatus { UNLOCK, LOCK }

    public String confId;
    public String title;
    /** "p2p", "shared", "open", "private", "special" or "special_talk". */
    public String mode;
    public String bizType;
    public ConfType confType;
    public int status;
    public long startTime;
    public LockStatus lockStatus = LockStatus.UNLOCK;

    public boolean isSpecialConf() {
        return "special".equals(mode);
    }

    public boolean isSpecialTalk() {
        return "special_talk".equals(mode);
    }

    public boolean isShared() {
        return "shared".equals(mode);
    }

    public boolean isOpen() {
        return "open".equals(mode);
    }

    public boolean isPrivate() {
        return "private".equals(mode);
    }
}
