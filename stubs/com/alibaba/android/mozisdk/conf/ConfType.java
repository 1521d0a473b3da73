package com.alibaba.android.mozisdk.conf;

/** Stand-in of the conference SDK: the kind of a conference. */
public enum ConfType {
    VideoConf, VideoTalk;

    /** Reads a type by its name; an unknown or missing name is a video conference. */
    public static ConfType parse(String name) {
        for (ConfType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return VideoConf;
    }
}
