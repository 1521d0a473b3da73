/*
 * Handles files for the video send pipeline. parseVideoInfo reads width, height, duration and mime
 * through MediaMetadataRetriever and takes the size from the file. canSkipEncode uses that info to
 * decide whether a video goes out unencoded, and getOutputPath gives the cache path for the
 * compressed copy.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

import com.alibaba.android.dingtalkbase.video.VideoInfo;

import java.io.File;

/**
 * Video files of the send pipeline: reading a video's info, where its compressed copy goes,
 * removing a file, and whether a video can be sent without encoding.
 */
public final class VideoFileUtils {

    private VideoFileUtils() {
    }

    /** The info of a video file as the platform's media retriever reads it; null when unreadable. */
    public static VideoInfo parseVideoInfo(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        // The retriever is released in finally on every path, and any exception from release is
        // swallowed so it can't replace the result.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            VideoInfo info = new VideoInfo();
            // Missing or non-numeric metadata becomes 0 through number, so the info is still
            // returned, with zeroed fields.
            info.width = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.millisecondsDuration = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Seconds come from integer division, so 2500 ms gives 2.
            info.duration = info.millisecondsDuration / 1000;
            info.mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            info.size = file.length();
            return info;
        } catch (Exception e) {
            RpcLogger.error("VideoFileUtils", "parse failed: " + e.getMessage());
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The info of an already compressed file; an empty info when it can't be read. */
    public static VideoInfo loadVideoInfo(String path) {
        VideoInfo info = parseVideoInfo(path);
        return info != null ? info : new VideoInfo();
    }

    /**
     * The compressed copy's path in the cache's "video_compress" folder, apart for an original-size
     * send. A file already in that folder is its own output.
     */
    public static String getOutputPath(String inputPath, boolean sendOrigin) {
        File dir = new File(AppContext.getInstance().getContext().getCacheDir(), "video_compress");
        // The separator is appended so that a sibling folder such as video_compress2 doesn't count
        // as inside.
        if (inputPath.startsWith(dir.getPath() + File.separator)) {
            return inputPath;
        }
        dir.mkdirs();
        String name = new File(inputPath).getName();
        int dot = name.lastIndexOf('.');
        // A dot at position 0, as in ".clip", keeps the whole name as the base.
        String base = dot > 0 ? name.substring(0, dot) : name;
        // The hash of the full input path keeps apart different paths that share a file name, such
        // as /a/clip.mov and /b/clip.mov. The _origin suffix separates the original-size output
        // from the normal one.
        return new File(dir, base + "_" + Integer.toHexString(inputPath.hashCode()) + (sendOrigin ? "_origin" : "") + ".mp4").getPath();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * A video already within the target frame (960x540, 1280x720 for an original-size send) and at
     * most 2 Mbit/s is sent as it is.
     */
    public static boolean canSkipEncode(VideoInfo info, boolean sendOrigin, String bizId) {
        // Zeroed fields from unreadable metadata fail here, which also keeps the bitrate division
        // from dividing by zero.
        if (info == null || info.width <= 0 || info.height <= 0 || info.millisecondsDuration <= 0) {
            return false;
        }
        int longEdge = sendOrigin ? 1280 : 960;
        int shortEdge = sendOrigin ? 720 : 540;
        // Bytes times 8000 over milliseconds gives bits per second: a 1,000,000-byte, 5000 ms clip
        // gives 1,600,000 and passes. Edges are compared long to long and short to short, so a
        // portrait 540x960 video also fits.
        return Math.max(info.width, info.height) <= longEdge && Math.min(info.width, info.height) <= shortEdge
                && info.size * 8000 / info.millisecondsDuration <= 2000000;
    }

    private static long number(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
