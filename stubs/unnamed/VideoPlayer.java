/*
 * Stores the URL; queues the callback immediately.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the live player engine: it takes a stream and reports its first rendered frame
 * (on the main looper); it decodes and draws nothing.
 */
public final class VideoPlayer {

    public String streamUrl;

    public void play(String streamUrl, Runnable onFirstFrame) {
        this.streamUrl = streamUrl;
        new Handler(Looper.getMainLooper()).post(onFirstFrame);
    }
}
