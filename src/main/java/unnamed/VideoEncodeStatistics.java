/*
 * Sends video compression usage events to the Doraemon UT custom-event API. Each public method
 * names one event and passes its extra fields to commit as alternating key/value strings. commit
 * merges these with the url, the business id and, when the info is known, the video's size,
 * dimensions and duration into one parameter map.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.video.VideoInfo;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage events of video compression: sent without encoding, encoded, failed, or original sent.
 */
public final class VideoEncodeStatistics {

    private VideoEncodeStatistics() {
    }

    public static void commitFreeEncode(String url, String bizId, VideoInfo info, String from) {
        commit("video_free_encode", url, bizId, info, "from", from);
    }

    public static void commitEncodeSuccess(String url, String bizId, long outputSize, long cost, VideoInfo info,
                                           String from, boolean hardEncode, boolean fallback) {
        // Numbers and flags are turned into strings because the event map holds only strings.
        commit("video_encode_success", url, bizId, info, "from", from, "outputSize", String.valueOf(outputSize),
                "cost", String.valueOf(cost), "hardEncode", String.valueOf(hardEncode), "fallback", String.valueOf(fallback));
    }

    public static void commitEncodeFailure(String url, String bizId, String code, String message, VideoInfo info,
                                           String from, boolean hardEncode, boolean downgrade) {
        commit("video_encode_failure", url, bizId, info, "from", from, "code", code, "message", message,
                "hardEncode", String.valueOf(hardEncode), "downgrade", String.valueOf(downgrade));
    }

    public static void commitOriginSent(String url, String bizId, long size, long cost, VideoInfo info, String from,
                                        boolean hardEncode, boolean fallback, boolean asked) {
        commit("video_origin_sent", url, bizId, info, "from", from, "size", String.valueOf(size), "cost", String.valueOf(cost),
                "hardEncode", String.valueOf(hardEncode), "fallback", String.valueOf(fallback), "asked", String.valueOf(asked));
    }

    /**
     * pairs must alternate key then value, and an odd trailing key is ignored; five strings, for
     * example, give two pairs.
     */
    private static void commit(String event, String url, String bizId, VideoInfo info, String... pairs) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("bizId", bizId);
        if (info != null) {
            params.put("size", String.valueOf(info.size));
            params.put("width", String.valueOf(info.width));
            params.put("height", String.valueOf(info.height));
            // Duration is reported in milliseconds, taken from millisecondsDuration rather than
            // the seconds field.
            params.put("duration", String.valueOf(info.millisecondsDuration));
        }
        // Pairs are put after the shared fields, so a pair key equal to one of those wins.
        // commitOriginSent's "size" therefore replaces the video info's size.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        DoraemonUT.customEvent(null, event, params);
    }
}
