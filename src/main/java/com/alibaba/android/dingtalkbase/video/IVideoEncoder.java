/*
 * The setters configure the scale, controller, listener and whether to send the original.
 * encodeVideo starts the work, optionally with a scale and level, and cancel stops it.
 */
package com.alibaba.android.dingtalkbase.video;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Compresses a video before it is sent; the result path goes to the listener.
 */
public interface IVideoEncoder {
    void setScaleFactor(double scaleFactor);

    void setVideoEncodeController(IVideoEncodeController controller);

    boolean canDownGrade();

    void setListener(ApiEventListener<String> listener);

    void setSendOrigin(boolean sendOrigin);

    void encodeVideo(double scaleFactor, int level);

    void encodeVideo();

    void cancel();
}
