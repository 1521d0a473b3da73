/*
 * Exposes two remote config switches from the general module. Each is read on every call rather
 * than cached, so a config change applies to the next check.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;

/**
 * The remote switches of video compression quality: high definition, and high definition for an
 * original-size send.
 */
public final class VideoCompressConfig {

    private static final VideoCompressConfig INSTANCE = new VideoCompressConfig();

    /**
     * Settings holds no state; the shared instance only groups the two lookups.
     */
    public final Settings settings = new Settings();

    public static VideoCompressConfig getInstance() {
        return INSTANCE;
    }

    public static final class Settings {

        public boolean isHdEnabled() {
            return GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "video_compress_hd_android", false, true);
        }

        public boolean isOriginHdEnabled() {
            return GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "video_compress_origin_hd_android", false, true);
        }
    }
}
