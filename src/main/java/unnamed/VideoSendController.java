/*
 * Starts one video encoder per send and tracks the encoders still running. encode picks the
 * encoder class from a remote switch read at that moment, sets itself as the encoder's controller,
 * adds the encoder to the running list and starts it. onEncodeComplete removes it again.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.video.IVideoEncodeController;
import com.alibaba.android.dingtalkbase.video.IVideoEncoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Compresses the videos being sent: it picks the Marvel encoder when remote config says so and the
 * TaoPai encoder otherwise, starts it, and forgets it once it has finished.
 */
public final class VideoSendController implements IVideoEncodeController {

    private static final VideoSendController INSTANCE = new VideoSendController();

    /**
     * Copy-on-write, so encoders can be added and removed from different threads while the list is
     * being read.
     */
    public final List<IVideoEncoder> running = new CopyOnWriteArrayList<>();

    public static VideoSendController getInstance() {
        return INSTANCE;
    }

    public IVideoEncoder encode(String path, boolean sendOrigin, String bizId, ApiEventListener<String> listener) {
        IVideoEncoder encoder = GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "video_encode_marvel_android", false, true)
                ? new MarvelVideoEncoder(path, listener, bizId) : new TaoPaiVideoEncoder(path, listener, bizId);
        encoder.setSendOrigin(sendOrigin);
        encoder.setVideoEncodeController(this);
        // Added before encodeVideo, so a completion reported during that call finds the encoder in
        // the list to remove.
        running.add(encoder);
        encoder.encodeVideo();
        return encoder;
    }

    @Override
    public void onEncodeComplete(IVideoEncoder encoder, boolean retry) {
        // The retry flag is not used here, and removing an encoder that isn't in the list does
        // nothing.
        running.remove(encoder);
    }
}
