/*
 * A single callback that receives the encoder itself and a retry flag.
 */
package com.alibaba.android.dingtalkbase.video;

/**
 * Told when an encoder has finished, with whether the encode should be retried.
 */
public interface IVideoEncodeController {
    void onEncodeComplete(IVideoEncoder encoder, boolean retry);
}
