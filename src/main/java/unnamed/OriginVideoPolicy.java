package unnamed;

import com.alibaba.android.dingtalkbase.video.VideoInfo;

/**
 * The original-video send policy under the name the TaoPai encoder uses; see VideoOriginPolicy.
 */
public final class OriginVideoPolicy {

    private OriginVideoPolicy() {
    }

    public static boolean isEnabled() {
        return VideoOriginPolicy.isEnabled();
    }

    public static boolean canSendOrigin(VideoInfo info) {
        return VideoOriginPolicy.canSendOrigin(info);
    }
}
