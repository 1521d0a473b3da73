/*
 * Checks how a compression job started through the send controller picks its encoder settings and
 * falls back from hardware to software encoding. Each test writes an input file with registered
 * metadata, runs the encode with a recorder as listener, waits on it, and then reads the options
 * the encoder's transcoder ended up with. The static fault and timeout switches and the config
 * store are reset after every test, so a fault forced in one test cannot reach the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.taobao.taopai.media.DefaultMediaTranscoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Video compression with TaoPai, as the send controller starts it. */
@RunWith(RobolectricTestRunner.class)
public class TaoPaiVideoEncoderTest {

    @After
    public void clear() {
        DefaultMediaTranscoder.hardwareEncoderFault = null;
        TaoPaiVideoEncoder.supportTimeout = false;
        GaeaConfigInterface.getInstance().clear();
    }

    /**
     * Makes a 90000-byte, 1920x1080, 90 s input and encodes it. It then asserts that the delivered
     * path is the output path VideoFileUtils gives for the same origin flag. The encoder is
     * returned so the caller can inspect what it chose.
     */
    private static TaoPaiVideoEncoder encode(String name, boolean origin, VideoEncodeRecorder recorder) throws Exception {
        File input = VideoEncodeRecorder.video(RuntimeEnvironment.getApplication().getFilesDir(), name, 90000, 1920, 1080, 90000);
        File output = new File(VideoFileUtils.getOutputPath(input.getPath(), origin));
        // Metadata is registered under the tmp_-prefixed sibling of the output path, so a media
        // retriever reading that path reports a 640x360, 90 s video.
        VideoEncodeRecorder.describe(new File(output.getParent(), "tmp_" + output.getName()).getPath(), 640, 360, 90000);
        // The cast fails the test with a ClassCastException if the controller returns any other
        // encoder type.
        TaoPaiVideoEncoder encoder = (TaoPaiVideoEncoder) VideoSendController.getInstance().encode(input.getPath(), origin, "chat", recorder);
        recorder.await();
        assertEquals(VideoFileUtils.getOutputPath(input.getPath(), origin), recorder.data);
        return encoder;
    }

    @Test
    public void hardwareFailureRetriesInSoftwareWithTheTierOptions() throws Exception {
        // Forces the hardware attempt to fail, so the asserts below see the settings of the
        // software retry: hardware off, fallback flag set.
        DefaultMediaTranscoder.hardwareEncoderFault = "error";
        VideoEncodeRecorder recorder = new VideoEncodeRecorder();
        TaoPaiVideoEncoder encoder = encode("t.mp4", false, recorder);
        assertEquals(0, encoder.transcoder.options.hardwareEncode);
        assertTrue(encoder.fallbackEncode);
        assertEquals("crf=29:maxrate=6000000", encoder.transcoder.options.x264EncoderOptions);
        assertEquals(1.2f, encoder.transcoder.options.qualityFactor, 0.001f);
        // 640x360 keeps a ninth of the 1920x1080 frame, over the whole 90 s
        assertEquals(640, encoder.transcoder.width);
        assertEquals(90000000L, encoder.transcoder.endUs);
        assertEquals(10000, new File(recorder.data).length());
    }

    @Test
    public void originHdTierRaisesQualityAndRate() throws Exception {
        // With the origin HD switch on and origin set, the test expects hardware encoding to be
        // kept. It also expects maxrate 9000000, factor 1.8 and width 1280, in place of 6000000,
        // 1.2 and 640.
        GaeaConfigInterface.getInstance().put(Module.GENERAL.getValue(), "video_compress_origin_hd_android", "true");
        VideoEncodeRecorder recorder = new VideoEncodeRecorder();
        TaoPaiVideoEncoder encoder = encode("h.mp4", true, recorder);
        assertEquals(1, encoder.transcoder.options.hardwareEncode);
        assertEquals("crf=29:maxrate=9000000", encoder.transcoder.options.x264EncoderOptions);
        assertEquals(1.8f, encoder.transcoder.options.qualityFactor, 0.001f);
        assertEquals(1280, encoder.transcoder.width);
    }

    @Test
    public void stalledHardwareEncodeTimesOutIntoTheSoftwareRetry() throws Exception {
        // Both switches are needed: the test expects the stalled hardware run to end up as one
        // entry in failedTranscoders and the retry to run without hardware.
        TaoPaiVideoEncoder.supportTimeout = true;
        DefaultMediaTranscoder.hardwareEncoderFault = "stall";
        VideoEncodeRecorder recorder = new VideoEncodeRecorder();
        TaoPaiVideoEncoder encoder = encode("s.mp4", false, recorder);
        assertEquals(0, encoder.transcoder.options.hardwareEncode);
        assertEquals(1, encoder.failedTranscoders.size());
    }

    @Test
    public void inputInTheCacheFolderIsDeliveredOnce() throws Exception {
        // The input sits inside the cache folder's video_compress directory, and the test expects
        // that same path to be handed back unchanged.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video_compress");
        dir.mkdirs();
        String input = VideoEncodeRecorder.video(dir, "t_cached.mp4", 40000, 960, 540, 60000).getPath();
        VideoEncodeRecorder recorder = new VideoEncodeRecorder();
        VideoSendController.getInstance().encode(input, false, "chat", recorder);
        recorder.await();
        // Waits past the first answer, so a second delivery, had one come, would push received
        // above 1.
        Thread.sleep(100);
        assertEquals(input, recorder.data);
        assertEquals(1, recorder.received);
    }
}
