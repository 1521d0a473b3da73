/*
 * Checks video compression through VideoSendController when the general
 * video_encode_marvel_android switch is on, which selects MarvelVideoEncoder. VideoEncodeRecorder
 * writes input files of a given size, registers the frame size and duration a path should report,
 * and records the callback's data, code, reason, progress and delivery count. Its await waits for
 * the result. The cases are scaling to a target frame, reusing an existing output, the origin-mode
 * size limit, missing and unreadable input, and input already in the cache folder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.android.dingtalkbase.video.IVideoEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/** Video compression with Marvel, as the send controller starts it. */
@RunWith(RobolectricTestRunner.class)
public class MarvelVideoEncoderTest {

    @Before
    public void useMarvel() {
        // Set before each test and cleared after it, so only these tests select
        // MarvelVideoEncoder.
        GaeaConfigInterface.getInstance().put(Module.GENERAL.getValue(), "video_encode_marvel_android", "true");
    }

    @After
    public void clear() {
        GaeaConfigInterface.getInstance().clear();
    }

    @Test
    public void scalesToTheTargetFrameThenReusesTheCacheAndDeliversTheSmallerFile() throws Exception {
        // The input is 40000 bytes, 1920x1080 and 60000 ms long.
        File input = VideoEncodeRecorder.video(RuntimeEnvironment.getApplication().getFilesDir(), "m.mp4", 40000, 1920, 1080, 60000);
        // false selects the non-origin mode; the output path is derived from the input path.
        String output = VideoFileUtils.getOutputPath(input.getPath(), false);
        File outputFile = new File(output);
        // Both the tmp_ file the export writes and the final output are registered as 960x540.
        VideoEncodeRecorder.describe(new File(outputFile.getParent(), "tmp_" + outputFile.getName()).getPath(), 960, 540, 60000);
        VideoEncodeRecorder.describe(output, 960, 540, 60000);

        VideoEncodeRecorder first = new VideoEncodeRecorder();
        IVideoEncoder encoder = VideoSendController.getInstance().encode(input.getPath(), false, "chat", first);
        first.await();
        assertTrue(encoder instanceof MarvelVideoEncoder);
        assertEquals(output, first.data);
        // 960x540 keeps a quarter of the 1920x1080 frame
        assertEquals(10000, outputFile.length());
        // Progress reached 50 and 100, and the encoder is removed from running once it is done.
        assertTrue(first.progress.contains(50) && first.progress.contains(100));
        assertFalse(VideoSendController.getInstance().running.contains(encoder));

        // The output is overwritten with 50000 bytes, more than the 40000-byte input. The second
        // encode therefore delivers the input path and reports no progress.
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            out.write(new byte[50000]);
        }
        VideoEncodeRecorder second = new VideoEncodeRecorder();
        VideoSendController.getInstance().encode(input.getPath(), false, "chat", second);
        second.await();
        assertEquals(input.getPath(), second.data);
        assertTrue(second.progress.isEmpty());
    }

    @Test
    public void originModeAboveTwoMinutesFitsIn960x540() throws Exception {
        // A portrait 1080x1920 input in origin mode lasting 180000 ms, three minutes, is fit into
        // 540x960, which leaves a quarter of the bytes: 10000.
        File input = VideoEncodeRecorder.video(RuntimeEnvironment.getApplication().getFilesDir(), "o.mp4", 40000, 1080, 1920, 180000);
        File output = new File(VideoFileUtils.getOutputPath(input.getPath(), true));
        VideoEncodeRecorder.describe(new File(output.getParent(), "tmp_" + output.getName()).getPath(), 540, 960, 180000);
        VideoEncodeRecorder recorder = new VideoEncodeRecorder();
        VideoSendController.getInstance().encode(input.getPath(), true, "chat", recorder);
        recorder.await();
        assertEquals(output.getPath(), recorder.data);
        assertEquals(10000, output.length());
    }

    @Test
    public void missingFileAnswers404AndStopsDowngrade() throws Exception {
        VideoEncodeRecorder recorder = new VideoEncodeRecorder();
        // The path does not exist. The answer is 404 with "file not found", and the encoder no
        // longer allows a downgrade.
        IVideoEncoder encoder = VideoSendController.getInstance().encode(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.mp4").getPath(), false, "chat", recorder);
        recorder.await();
        assertEquals("404", recorder.code);
        assertEquals("file not found", recorder.reason);
        assertFalse(encoder.canDownGrade());
    }

    @Test
    public void unreadableVideoAndExportAnswer400() throws Exception {
        File input = VideoEncodeRecorder.video(RuntimeEnvironment.getApplication().getFilesDir(), "u.mp4", 40000, 960, 540, 60000);
        File output = new File(VideoFileUtils.getOutputPath(input.getPath(), false));
        // The input and the tmp_ export both raise a corrupt error when their metadata is read,
        // and the encode answers 400.
        for (String path : new String[]{input.getPath(), new File(output.getParent(), "tmp_" + output.getName()).getPath()}) {
            ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(path), new IllegalArgumentException("corrupt"));
        }
        VideoEncodeRecorder recorder = new VideoEncodeRecorder();
        VideoSendController.getInstance().encode(input.getPath(), false, "chat", recorder);
        recorder.await();
        assertEquals("400", recorder.code);
    }

    @Test
    public void inputInTheCacheFolderIsDeliveredOnce() throws Exception {
        // An input already inside cacheDir/video_compress is delivered unchanged.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video_compress");
        dir.mkdirs();
        String input = VideoEncodeRecorder.video(dir, "m_cached.mp4", 40000, 960, 540, 60000).getPath();
        VideoEncodeRecorder recorder = new VideoEncodeRecorder();
        VideoSendController.getInstance().encode(input, false, "chat", recorder);
        recorder.await();
        // The pause gives any second delivery time to arrive before the test checks that received
        // is 1.
        Thread.sleep(100);
        assertEquals(input, recorder.data);
        assertEquals(1, recorder.received);
    }
}
