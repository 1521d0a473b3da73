/*
 * All four flags default to false. A fresh object therefore allows comments, group-message sync
 * and thumb-ups, and leaves audience link-mic off.
 */
package com.alibaba.android.dingtalk.livebase.model;

/**
 * The anchor's interaction settings of a live.
 */
public class LiveInteractionSettingObject {
    public boolean allowAudienceLinkMic;
    public boolean disableComment;
    public boolean disableSyncGroupMsg;
    public boolean disableThumbup;
}
