package com.alibaba.android.mcslive;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the live engine's push session. It is set up with the camera's publish settings and
 * reports them in the engine's config form, where each section is a JSON string inside its parent.
 */
public final class McsLiveSession implements ILiveSession {

    private final int maxBitrate;
    private final int framerate;

    public McsLiveSession(int maxBitrate, int framerate) {
        this.maxBitrate = maxBitrate;
        this.framerate = framerate;
    }

    @Override
    public String getMcsConfig() {
        try {
            JSONObject camera = new JSONObject().put("maxBitrate", maxBitrate)
                    .put("parameters", new JSONArray().put(new JSONObject().put("framerate", framerate)));
            JSONObject publishConfig = new JSONObject().put("camera", camera.toString());
            return new JSONObject().put("publishConfig", publishConfig.toString()).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
