/*
 * A serializable holder with public fields and no logic, so it can be put in an intent or bundle
 * whole. Callers fill it and read it back.
 */
package com.alibaba.android.dingtalk.live.ui.create;

import java.io.Serializable;

/**
 * The anchor's choices when creating a live: encode info, bitrates, camera and beauty.
 */
public class CreateLiveInfo implements Serializable {
    public LiveEncodeInfo liveEncodeInfo;
    public int bitrate;
    public int bitrateHD;
    public int bitrateH265;
    public int cameraId;
    public boolean isEnableHwCode;
    public boolean isBeautyOn;
}
