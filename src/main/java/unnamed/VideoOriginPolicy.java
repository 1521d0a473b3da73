/*
 * Gates sending the original video. isEnabled reads the remote switch on each call, and
 * canSendOrigin checks one video's info.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.android.dingtalkbase.video.VideoInfo;

/**
 * When the original video may be sent in place of its compressed copy: the policy is switched by
 * remote config, and an original must be an MP4 of at most 1920 pixels on its long edge, which
 * every receiver plays.
 */
public final class VideoOriginPolicy {

    private VideoOriginPolicy() {
    }

    public static boolean isEnabled() {
        return GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "video_send_origin_policy_android", false, true);
    }

    public static boolean canSendOrigin(VideoInfo info) {
        // A null info, or a mime other than exactly "video/mp4", fails. A portrait 1080x1920 video
        // passes, since only the longer edge is compared.
        return info != null && "video/mp4".equals(info.mime) && Math.max(info.width, info.height) <= 1920;
    }
}
