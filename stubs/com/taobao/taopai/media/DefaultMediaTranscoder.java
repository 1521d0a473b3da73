/*
 * Stand-in for the TaoPai SDK's transcoder (a device's codecs). It runs on its own thread: it
 * writes the output from the input, cut to the share of the input's frame that the video size
 * keeps (the input's size is read with the platform's media retriever; the whole input when it is
 * unknown), and reports progress and completion on the given handler. A device without a working
 * hardware encoder is set by hardwareEncoderFault: "error" fails a hardware encode, "stall" never
 * answers.
 */
package com.taobao.taopai.media;

import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.os.Handler;

import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.tixel.api.media.OnProgressCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.TaoPaiTranscodeOptions;

public class DefaultMediaTranscoder {

    public interface Callback {
        void onComplete(DefaultMediaTranscoder transcoder);

        void onError(DefaultMediaTranscoder transcoder, MediaPipelineException e);
    }

    public static volatile String hardwareEncoderFault;

    public final TaoPaiTranscodeOptions options;
    public final int flags;
    private final Handler handler;
    private File input;
    private File output;
    public int width;
    public int height;
    public long startUs;
    public long endUs;
    private Callback callback;
    private OnProgressCallback<DefaultMediaTranscoder> progressCallback;
    private volatile boolean cancelled;

    public DefaultMediaTranscoder(Object device, AssetManager assets, Handler handler, TaoPaiTranscodeOptions options, int mode, int flags) {
        this.handler = handler;
        this.options = options;
        this.flags = flags;
    }

    public void setInputPath(File input) {
        this.input = input;
    }

    public void setOutputPath(File output) {
        this.output = output;
    }

    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setTimeRange(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void setProgressCallback(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void start() {
        final String fault = options.hardwareEncode == 1 ? hardwareEncoderFault : null;
        if ("stall".equals(fault)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaPipelineException failure = "error".equals(fault)
                        ? new MediaPipelineException(3, "video-encoder", "hardware encoder unavailable") : null;
                if (failure == null) {
                    try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
                        long remaining = (long) (input.length() * keptShare());
                        byte[] buffer = new byte[8192];
                        int n;
                        while (remaining > 0 && !cancelled && (n = in.read(buffer, 0, (int) Math.min(buffer.length, remaining))) > 0) {
                            out.write(buffer, 0, n);
                            remaining -= n;
                        }
                    } catch (Exception e) {
                        failure = new MediaPipelineException(e);
                    }
                }
                final MediaPipelineException error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            return;
                        }
                        if (error != null) {
                            callback.onError(DefaultMediaTranscoder.this, error);
                            return;
                        }
                        if (progressCallback != null) {
                            progressCallback.onProgress(DefaultMediaTranscoder.this, 100, 1f);
                        }
                        callback.onComplete(DefaultMediaTranscoder.this);
                    }
                });
            }
        }, "taopai-transcode").start();
    }

    public void cancel() {
        cancelled = true;
    }

    public void close() {
    }

    private double keptShare() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(input.getPath());
            double frame = Double.parseDouble(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                    * Double.parseDouble(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            double kept = (double) width * height;
            return kept > 0 && frame > 0 ? Math.min(1.0, kept / frame) : 1.0;
        } catch (Exception e) {
            return 1.0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
