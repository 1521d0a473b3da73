package com.alibaba.android.mcslive;

/**
 * Stand-in for the live engine: a link-mic call publishes the camera through a session that carries
 * the engine's publish settings for the camera (settings of the stand-in: cameraMaxBitrate,
 * cameraFramerate).
 */
public final class McsLiveEngine {

    public static int cameraMaxBitrate = 800;
    public static int cameraFramerate = 15;

    private McsLiveEngine() {
    }

    public static ILiveSession startPublish() {
        return new McsLiveSession(cameraMaxBitrate, cameraFramerate);
    }
}
