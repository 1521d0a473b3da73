package com.alibaba.android.mozisdk.request;

/** Stand-in of the conference SDK: whether the local mic and camera start open. */
public class Preset {
    public boolean micOpen = true;
    public boolean cameraOpen = true;

    public void setMicOpen(boolean micOpen) {
        this.micOpen = micOpen;
    }

    public void setCameraOpen(boolean cameraOpen) {
        this.cameraOpen = cameraOpen;
    }
}
