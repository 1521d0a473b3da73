/*
 * Groups a live's details under one nested LiveInfo that holds its conference id, title and anchor
 * device.
 */
package com.alibaba.android.avbase.data;

/**
 * Details of a live.
 */
public class LiveDetailObject {

    public static class LiveInfo {
        public String conferenceId;
        public String title;
        public String anchorDevice;
    }

    public LiveInfo liveInfo;
}
