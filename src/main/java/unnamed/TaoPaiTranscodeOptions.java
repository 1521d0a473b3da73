/*
 * Options holder. The encode mode and source info are fixed at construction, while the quality
 * factor and encoder options start at 0 and null and are set afterwards.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.video.VideoInfo;

/**
 * How the TaoPai transcoder encodes: hardware (1) or software (0), the source's info, the quality
 * factor and the x264 options.
 */
public final class TaoPaiTranscodeOptions {
    /**
     * An int flag, not a boolean; values other than 1 or 0 are not checked here.
     */
    public final int hardwareEncode;
    public final VideoInfo videoInfo;
    public float qualityFactor;
    public String x264EncoderOptions;

    public TaoPaiTranscodeOptions(int hardwareEncode, VideoInfo videoInfo) {
        this.hardwareEncode = hardwareEncode;
        this.videoInfo = videoInfo;
    }

    public void setQualityFactor(float qualityFactor) {
        this.qualityFactor = qualityFactor;
    }

    public void setX264EncoderOptions(String options) {
        this.x264EncoderOptions = options;
    }
}
