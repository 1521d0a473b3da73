/*
 * Listener and fixture helper for video encoding tests. It records the delivered path, any error,
 * progress values and the delivery count. It also writes dummy input files whose width, height,
 * duration and MIME type are registered with Robolectric's media metadata shadow. Tests call video
 * or describe first, then start an encode with the recorder as listener, then call await.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps what a video encoder answered, and makes the test videos that the media retriever reads. */
final class VideoEncodeRecorder implements ApiEventListener<String> {
    volatile String data;
    volatile String code;
    volatile String reason;
    /**
     * Incremented on every success, so a test can assert the path was delivered exactly once.
     */
    volatile int received;
    /**
     * A copy-on-write list, so progress can be appended from another thread while the test reads
     * it.
     */
    final List<Integer> progress = new CopyOnWriteArrayList<>();

    @Override
    public void onDataReceived(String data) {
        this.data = data;
        received++;
    }

    @Override
    public void onException(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public void onProgress(Object data, int progress) {
        this.progress.add(progress);
    }

    /** Waits for the answer, moving the main looper's clock on meanwhile. */
    void await() throws Exception {
        // Up to 1000 rounds, each moving the main looper clock 5 ms and sleeping 10 ms of real
        // time, so about 10 s before giving up. Delayed main-thread tasks become due as the clock
        // advances.
        for (int i = 0; i < 1000 && data == null && code == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(10);
        }
        assertTrue(data != null || code != null);
    }

    static File video(File dir, String name, int bytes, int width, int height, long durationMs) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are all zero; width, height and duration come from the metadata registered
            // next, not from the file.
            out.write(new byte[bytes]);
        }
        describe(file.getPath(), width, height, durationMs);
        return file;
    }

    /**
     * Registration is keyed by path, so it can describe a file that does not exist yet, such as an
     * expected output.
     */
    static void describe(String path, int width, int height, long durationMs) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
    }
}
