/*
 * Compresses a local video file by loading a native library and then transcoding it on a
 * background thread with DefaultMediaTranscoder into a temporary file, which is renamed to a cache
 * path when it finishes. encodeVideo loads the library, and startEncodeTask resolves the input,
 * cache and temp paths and may reuse a cached result. A worker thread then picks the scale, crf
 * and quality, and configures and starts the transcoder. Outcomes flow back through reportData or
 * reportError, which notify the listener and the controller. reportError can first retry with
 * software encoding, or deliver the original file instead. Static switches read at class load
 * control the timeout and the prompt for sending large originals.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.android.dingtalkbase.dso.DynamicSoManager;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.video.IVideoEncodeController;
import com.alibaba.android.dingtalkbase.video.IVideoEncoder;
import com.alibaba.android.dingtalkbase.video.VideoInfo;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDAlertDialog;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.taobao.media.MediaEncoder;
import com.taobao.taopai.business.session.Sessions;
import com.taobao.taopai.media.DefaultMediaTranscoder;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.opengl.GraphicsDeviceFactory;
import com.taobao.tixel.api.media.OnProgressCallback;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaoPaiVideoEncoder implements IVideoEncoder {
    /**
     * Set in the static block. When true, reportError may accept a file of 50 MB or more on a
     * 64-bit device, either directly on Wi-Fi or after the user confirms in a dialog.
     */
    private static boolean sendOrigin64bitEnabled;
    /**
     * Turns on three things: the start timeout, the format check on the temp output in onComplete,
     * and the branch in reportError that sends the original file.
     */
    static boolean supportTimeout;
    /**
     * Volatile so that the double-checked lock in bootstrapSessions sees a completed bootstrap
     * from any thread.
     */
    private static volatile boolean sessionsBootstrapped;
    /**
     * 时长容差
     */
    static int durationToleranceMs = 50;
    IVideoEncodeController encodeController;
    String inputUrl;
    VideoInfo videoInfo;
    /**
     * A value of 0 means unset, so the scale from computeScale is used. Any value accepted by
     * setScaleFactor lies in (0, 1].
     */
    double scaleFactor;
    ApiEventListener<String> listener;
    boolean sendOrigin = false;
    String sourceId;
    /**
     * The defaults for qualityFactor and crf are overwritten by computeScale whenever the video
     * has a size and a duration. crf is formatted into the x264 options string.
     */
    float qualityFactor = 1.2f;

    int crf = 29;

    /**
     * True on API 21 and above. reportError clears it for a single software retry, and
     * fallbackEncode records that the retry happened so statistics can report it.
     */
    volatile boolean hardEncode;
    volatile boolean fallbackEncode = false;

    /**
     * Bits combined by addFlags and passed unchanged to the DefaultMediaTranscoder constructor.
     */
    int flags;

    /**
     * startTime is reset by every encodeVideo call, including a software retry. endTime is set
     * only in the onComplete timer, so the reported duration covers the last attempt.
     */
    long startTime;
    long endTime;
    long outputSize;

    /**
     * Integer.MIN_VALUE is the marker for "not recorded". The encode thread stores its tid and
     * original priority here before raising its priority, and applyThreadPriority restores that
     * priority before results are reported.
     */
    int threadId = Integer.MIN_VALUE;
    int threadPriority = Integer.MIN_VALUE;

    /**
     * Cleared when an error with code "404" reaches reportError. From then on canDownGrade returns
     * false for this instance.
     */
    private volatile boolean downgradeAllowed = true;

    /**
     * cachePath is the final output. tempPath is a "tmp_" sibling in the same directory that the
     * transcoder writes to; it is renamed onto cachePath only when the output is accepted.
     */
    String cachePath;
    String tempPath;

    /**
     * Volatile because the worker thread creates it, while cancel and the timeout runnable read it
     * from other threads.
     */
    volatile DefaultMediaTranscoder transcoder;

    /**
     * Hash codes of transcoders whose error has already been handled. A timeout followed by a real
     * pipeline error on the same instance is therefore reported only once.
     */
    Set<Integer> failedTranscoders = Collections.synchronizedSet(new HashSet<Integer>());

    DefaultMediaTranscoder.Callback transcoderCallback;


    /**
     * Posts to the main looper. The timeout runnable is scheduled here, and this handler is also
     * given to the transcoder.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    volatile boolean timeoutCancelled;


    static {
        // Outside release mode both switches are on. In release mode each follows its remote
        // config key, which defaults to false.
        supportTimeout = Doraemon.getRunningMode() != Doraemon.MODE_RELEASE || GaeaConfigInterface.getInstance().getBoolean(Module.GENERAL.getValue(), "video_compress_support_time_out_android", false, true);
        sendOrigin64bitEnabled =
                Doraemon.getRunningMode() != Doraemon.MODE_RELEASE || GaeaConfigInterface.getInstance().getBoolean(Module.GENERAL.getValue(), "video_compress_send_origin_64bit_android", false, true);
    }

    public TaoPaiVideoEncoder(String path, ApiEventListener<String> listener, String sourceId) {
        this.inputUrl = path;
        this.listener = listener;
        this.hardEncode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        this.sourceId = sourceId;
        // Both constants are ORed into flags, which later goes to the transcoder constructor.
        addFlags(1073741824);
        addFlags(Integer.MIN_VALUE);
    }

    @Override
    public void setScaleFactor(double scaleFactor) {
        // Values of 0 or less, or above 1, are ignored and the previous value is kept. For
        // example, 1.5 leaves the default 0, so the computed scale is used.
        if (scaleFactor > 0 && scaleFactor <= 1) {
            this.scaleFactor = scaleFactor;
        }
    }

    @Override
    public void setVideoEncodeController(IVideoEncodeController controller) {
        this.encodeController = controller;
    }

    @Override
    public boolean canDownGrade() {
        // False for 64-bit processes and after a "404". When it is true, reportError reports
        // failure so the caller can downgrade, rather than sending the original file.
        return downgradeAllowed && !AppUtils.is64Bit();
    }

    @Override
    public void setListener(ApiEventListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void setSendOrigin(boolean sendOrigin) {
        this.sendOrigin = sendOrigin;
    }


    /**
     * Both arguments are ignored. The scale comes only from setScaleFactor or computeScale.
     */
    @Override
    public void encodeVideo(double videoEncodeScaleRatio, int videoDownGrade) {
        this.encodeVideo();
    }


    /**
     * Handles every failure. It chooses between one software retry, delivering the original file,
     * and reporting failure to the listener and controller. In both the retry and the failure
     * cases it commits a failure statistic at the end.
     */
    private void reportError(String code, String msg, String path) {
        // Restores the encode thread's priority before any callback runs.
        applyThreadPriority();

        boolean downgrade = false;
        // This class uses "404" for a null URL, a missing file and full storage. These cases skip
        // the retry and disable downgrade for good.
        if (!TextUtils.isEmpty(code) && "404".equals(code)) {
            downgradeAllowed = false;
            downgrade = true;
        }

        // Only one retry happens, because hardEncode is false afterwards, so a second failure
        // takes the else branch. Execution then falls through to the failure statistic below even
        // though a new encode has started.
        if (hardEncode && !downgrade) {
            hardEncode = false;
            fallbackEncode = true;
            encodeVideo();
        } else {
            if (!supportTimeout) {
                if (listener != null) {
                    listener.onException(code, msg);
                }
                if (encodeController != null) {
                    encodeController.onEncodeComplete(this, false);
                }
            } else {
                boolean videoValid = videoInfo != null && VideoOriginPolicy.canSendOrigin(videoInfo);

                // 50 MB
                boolean validSize = videoValid && videoInfo.size < 52428800L;

                // This branch handles files of 50 MB or more, on a 64-bit device with the switch
                // on, for a normal (non-404) error. On Wi-Fi the size is treated as acceptable.
                // Otherwise the user is asked in a dialog, or, with no usable foreground activity,
                // the code falls through and reports failure.
                if (!validSize && sendOrigin64bitEnabled && videoValid && AppUtils.is64Bit() && !downgrade) {
                    if (AppUtils.isWifi(AppContext.getInstance().getContext())) {
                        validSize = true;
                    } else {
                        // The foreground activity comes from the lifecycle artifact. If it is null
                        // or invalid, the code skips the dialog and goes on to the failure check
                        // below, where validSize is still false.
                        LifecycleMonitor lc = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
                        final Activity activity = lc != null ? lc.getForegroundTopActivity() : null;
                        if (AppUtils.isActivityValid(activity)) {
                            final VideoInfo current = this.videoInfo;

                            // The dialog must be built on the main thread, and this method may run
                            // on the worker thread or a Timer thread.
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public final void run() {

                                    // The activity may have finished between posting and running,
                                    // so the error is reported directly instead of showing a
                                    // dialog.
                                    if (!AppUtils.isActivityValid(activity)) {
                                        notifyError(code, msg, path);
                                        return;
                                    }
                                    // Set by either button, so the dismiss listener reports an
                                    // error only when the dialog closes without a choice, such as
                                    // a back press. This prevents double notification if the
                                    // dialog also dismisses after a click.
                                    final AtomicBoolean handled = new AtomicBoolean(false);

                                    // The size is shown in whole megabytes by integer division.
                                    // For example, 83886080 bytes becomes "80M".
                                    new DDAlertDialog.Builder(activity).setMessage(
                                            AppContext.getInstance().getContext().getString(R.string.dt_taopai_send_origin_message,
                                                    current.size / (1024 * 1024) + "M")).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public final void onDismiss(DialogInterface dialog) {
                                            if (!handled.get()) {
                                                notifyError(code, msg, path);
                                            }
                                        }
                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            handled.set(true);

                                            notifyError(code, msg, path);
                                        }
                                    }).setPositiveButton(R.string.dt_common_confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            handled.set(true);

                                            // Passing inputUrl as both paths makes finishEncode
                                            // compare equal sizes, so it reports the input file.
                                            finishEncode(inputUrl, inputUrl, videoInfo);

                                            try {
                                                VideoEncodeStatistics.commitOriginSent(inputUrl, sourceId,
                                                        videoInfo.size, endTime - startTime, videoInfo, "taoPai", hardEncode, fallbackEncode, false);
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }

                                            RpcLogger.info("TaoPaiVideoEncoder", "send video use origin ");
                                        }
                                    }).showDialog(false);

                                }
                            });
                            // The dialog handlers now own the outcome, so the failure statistic
                            // below is skipped.
                            return;
                        }
                    }
                }

                // Failure is reported for a "404", for a process that can still downgrade (32-bit
                // without a prior 404), or for an oversized or invalid original. Otherwise the
                // original is delivered.
                if (downgrade || canDownGrade() || !validSize) {
                    if (listener != null) {
                        listener.onException(code, msg);
                    }
                    if (encodeController != null) {
                        encodeController.onEncodeComplete(this, false);
                    }
                } else {
                    finishEncode(inputUrl, inputUrl, videoInfo);

                    try {
                        VideoEncodeStatistics.commitOriginSent(inputUrl, sourceId,
                                videoInfo.size, endTime - startTime, videoInfo, "taoPai", hardEncode, fallbackEncode, false);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    RpcLogger.info("TaoPaiVideoEncoder", "send video use origin ");
                    // Returns so the original-sent statistic is not followed by a failure
                    // statistic.
                    return;
                }
            }
        }

        try {
            // The fallback value is reported as true whenever downgrade is still possible.
            VideoEncodeStatistics.commitEncodeFailure(inputUrl, sourceId, code, msg, videoInfo, path, hardEncode, canDownGrade() ? true : fallbackEncode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on success and when the original is reused. Despite that, the controller is passed
     * false, just as in the failure paths.
     */
    private void reportData(String path) {
        applyThreadPriority();
        if (this.listener != null) {
            this.listener.onDataReceived(path);
        }
        if (this.encodeController != null) {
            this.encodeController.onEncodeComplete(this, false);
        }
    }

    @Override
    public void encodeVideo() {
        // Each call, including the retry from reportError, reloads the native library and restarts
        // the whole pipeline.
        startTime = System.currentTimeMillis();

        // A load failure goes to reportError. With hardware encoding still on, this triggers one
        // software retry, which loads the library again.
        DynamicSoManager.getInstance().loadSo("taopai-ffmpeg", new DynamicSoManager.OnDynamicSoLoadCallback() {

            @Override
            public final void onProgress(Object libName, int progress) {
            }


            @Override
            public final void onStart() {

            }


            @Override
            public final void onSuccess(Object libName) {
                RpcLogger.info("TaoPaiVideoEncoder", "check so success");

                // startEncodeTask runs on this new thread, and it starts yet another thread for
                // the transcoding itself.
                AppUtils.newThread("TaoPaiVideoEncoder", 1).start(new Runnable() {
                    @Override
                    public final void run() {
                        bootstrapSessions();
                        startEncodeTask();
                    }
                });
            }


            @Override
            public final void onException(String code, String msg) {
                RpcLogger.error("TaoPaiVideoEncoder", StringUtils.concat(new String[]{"down load taopai-ffmpeg.so fail! ", "code:", code, "errMsg:", msg}));
                reportError(code, msg, "taoPai");
            }
        });
    }

    /**
     * Returns true when compression is disallowed or VideoFileUtils.canSkipEncode says encoding is
     * unneeded. In that case the original path is delivered and no transcoder is created.
     */
    private boolean tryFreeEncode(VideoInfo videoInfo, String path, String dataPoint) {
        if (disallowCompression() || VideoFileUtils.canSkipEncode(videoInfo, sendOrigin, sourceId)) {
            reportData(path);
            // The native listener is unregistered here because no MediaEncoder work will follow on
            // this path.
            MediaEncoder.unRegisterNativeListener();
            VideoEncodeStatistics.commitFreeEncode(path, sourceId, videoInfo, dataPoint);
            return true;
        }
        return false;
    }

    /**
     * Idempotent through timeoutCancelled. It is called on the first progress event, on
     * completion, on error and on cancel.
     */
    final void cancelTimeout() {
        if (supportTimeout && !timeoutCancelled) {
            mainHandler.removeCallbacks(timeoutRunnable);
            timeoutCancelled = true;
        }
    }

    private static boolean disallowCompression() {
        try {
            // True only on SDK 29, when the Q switch is on and the device is not marked as
            // supporting compression.
            boolean disallowCompression = AppUtils.getSdkInt() == 29 && CompressionSwitch.isDisallowOnQEnabled() && !DeviceSupport.isCompressionSupported();
            if (disallowCompression) {
                RpcLogger.info("TaoPaiVideoEncoder", "[encodeVideoByTaoPai]disallowCompression true");
            }
            return disallowCompression;
        } catch (Throwable e) {
            RpcLogger.info("TaoPaiVideoEncoder", StringUtils.concat(new String[]{"[encodeVideoByTaoPai]disallowCompression error: ", e.getMessage()}));
        }
        return false;
    }

    /**
     * Chooses which of the two files to deliver. With the origin policy on, the input is used only
     * if the output is larger and canSendOrigin allows it; otherwise the output is kept even when
     * larger. With the policy off, the smaller file wins and a tie goes to the output. For
     * example, a 10 MB input and a 12 MB output with the policy off delivers the input.
     */
    private void finishEncode(String input, String output, VideoInfo videoInfo) {
        if (VideoOriginPolicy.isEnabled()) {
            if (fileSize(output) > fileSize(input) && VideoOriginPolicy.canSendOrigin(videoInfo)) {
                RpcLogger.info("TaoPaiVideoEncoder", "encodeVideoByTaoPai onComplete and use origin file");
                reportData(input);
            } else {
                reportData(output);
            }
        } else if (fileSize(output) <= fileSize(input)) {
            reportData(output);
        } else {
            RpcLogger.info("TaoPaiVideoEncoder", "encodeVideoByTaoPai onComplete and use origin file");
            reportData(input);
        }
    }

    @Override
    public void cancel() {
        RpcLogger.info("TaoPaiVideoEncoder", "cancel encodeVideoByTaoPai");
        // Before the worker creates the transcoder, cancel does nothing, and the pending encode
        // continues.
        if (transcoder != null) {
            cancelTimeout();

            transcoder.cancel();
        }
    }

    /**
     * An empty path or a missing file counts as 0 bytes, so a missing output is never treated as
     * larger than the input.
     */
    private static long fileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        File file = new File(path);
        if (!file.exists()) {
            return 0L;
        } else {
            return file.length();
        }
    }

    private void applyThreadPriority() {
        // Applied only after the encode thread has recorded both values.
        if (this.threadId > Integer.MIN_VALUE && this.threadPriority > Integer.MIN_VALUE) {
            try {
                android.os.Process.setThreadPriority(this.threadId, this.threadPriority);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void addFlags(int flags) {
        this.flags |= flags;
    }

    private void notifyError(String code, String msg, String path) {
        if (listener != null) {
            listener.onException(code, msg);
        }
        if (encodeController != null) {
            encodeController.onEncodeComplete(this, false);
        }

        try {
            VideoEncodeStatistics.commitEncodeFailure(inputUrl, sourceId, code, msg, videoInfo, path, hardEncode, canDownGrade() ? true : fallbackEncode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs Sessions.bootstrap at most once per process, using double-checked locking on the class.
     */
    static void bootstrapSessions() {
        if (!sessionsBootstrapped) {
            synchronized (TaoPaiVideoEncoder.class) {
                if (!sessionsBootstrapped) {
                    Sessions.bootstrap(Doraemon.getContext(), new Intent(), new Bundle());
                    sessionsBootstrapped = true;
                }
            }
        }
    }

    private void startEncodeTask() {
        // An empty URL is reported as "404", which rules out the software retry.
        if (TextUtils.isEmpty(this.inputUrl)) {
            RpcLogger.info("TaoPaiVideoEncoder", "mInputUrl is null");
            reportError("404", "mInputUrl is null", "taoPai");
            return;
        }

        boolean needCompress;
        // Parsed before the existence check and may be null. It is also the reference for the
        // cache-duration comparison below.
        final VideoInfo videoInfo = VideoFileUtils.parseVideoInfo(this.inputUrl);
        File input = new File(this.inputUrl);
        if (!input.exists()) {
            reportError("404", "file not found", "taoPai");
            needCompress = false;
        } else {
            cachePath = VideoFileUtils.getOutputPath(input.getPath(), this.sendOrigin);
            needCompress = true;
        }
        if (!TextUtils.isEmpty(cachePath)) {
            // When the computed output path equals the input, the input is delivered as is and
            // nothing is encoded.
            if (this.inputUrl.equals(cachePath)) {
                reportData(cachePath);
                needCompress = false;
            }

            File output = new File(cachePath);

            // The temp file sits next to the output, so the later rename stays within one
            // directory.
            tempPath = new File(output.getParentFile().getPath(), "tmp_" + output.getName()).getPath();

            // Removes a temp file left over from an earlier run before a new transcode writes to
            // it.
            VideoFileUtils.deleteFile(tempPath);

            if (needCompress && output.exists()) {
                VideoInfo cacheVideoInfo = VideoFileUtils.loadVideoInfo(cachePath);
                // Reuses the cached output when the input is less than 50 ms longer than it. For
                // example, 10000 ms against 9980 ms gives 20, so the cache is reused; against 9900
                // ms it gives 100, so the video is re-encoded.
                if (videoInfo != null && videoInfo.millisecondsDuration - cacheVideoInfo.millisecondsDuration < durationToleranceMs) {
                    finishEncode(this.inputUrl, cachePath, videoInfo);
                    RpcLogger.info("TaoPaiVideoEncoder", "onEncodeComplete use cache");
                    needCompress = false;
                }
            }
        }

        if (!needCompress) {
            RpcLogger.info("TaoPaiVideoEncoder", "needCompress is false");
            return;
        }

        RpcLogger.info("TaoPaiVideoEncoder", "start encodeVideoByTaoPai");

        AppUtils.newThread("TaoPaiVideoEncoder", 1).start(new Runnable() {
            @Override
            public final void run() {
                // The tid and the starting priority are stored so applyThreadPriority can restore
                // them when reporting.
                threadId = android.os.Process.myTid();
                threadPriority = android.os.Process.getThreadPriority(threadId);
                // In Android priorities a lower value is more favorable, so -1 raises this thread
                // slightly above the default of 0.
                android.os.Process.setThreadPriority(-1);

                // Clears the old cached output, since a fresh one arrives only by renaming the
                // temp file.
                VideoFileUtils.deleteFile(cachePath);

                double scale;

                try {
                    // computeScale also sets crf and qualityFactor as a side effect. If it throws,
                    // the scale falls back to 0.5 and those two keep their current values.
                    scale = computeScale(videoInfo);
                } catch (Exception e) {
                    scale = 0.5D;
                    RpcLogger.info("TaoPaiVideoEncoder", StringUtils.concat(new String[]{"encode adjust failed, error=", e.getMessage()}));
                }

                // An explicit factor from setScaleFactor replaces only the scale. The crf and
                // quality chosen by computeScale stay in effect.
                if (scaleFactor != 0) {
                    scale = scaleFactor;
                }

                // Published for reportError and the statistics that read this field.
                TaoPaiVideoEncoder.this.videoInfo = videoInfo;

                // Returns before any transcoder or timeout is created.
                if (tryFreeEncode(videoInfo, inputUrl, "taoPai")) {
                    RpcLogger.info("TaoPaiVideoEncoder", "isFreeEncode is true");
                    return;
                }

                TaoPaiTranscodeOptions taopaiTranscoder = new TaoPaiTranscodeOptions(hardEncode ? 1 : 0, videoInfo);

                taopaiTranscoder.setQualityFactor(qualityFactor);
                // The max rate is 6,000,000, or 9,000,000 when sending the original (6 × 10^6 ×
                // 1.5). With crf 29 the options string becomes "crf=29:maxrate=6000000".
                int x264MaxRate = (int)(6 * 1000000.0f * (sendOrigin ? 1.5f : 1.0f));
                String encoderOptions = String.format("crf=%d:maxrate=%d", crf, x264MaxRate);
                taopaiTranscoder.setX264EncoderOptions(encoderOptions);

                transcoder = new DefaultMediaTranscoder(new GraphicsDeviceFactory().setConfigChooser(GraphicsDeviceFactory.getDefault2DConfigChooser()).newInstance(), AppContext.getInstance().getContext().getAssets(), mainHandler, taopaiTranscoder, 0, flags);
                transcoder.setInputPath(new File(inputUrl));
                transcoder.setOutputPath(new File(tempPath));

                OnProgressCallback onProgressCallback = new OnProgressCallback() {
                    @Override
                    public final void onProgress(Object obj, int progress, float rate) {
                        // The first progress event cancels the timeout. The timeout therefore only
                        // covers a transcoder that starts but reports no progress within 1000 ms.
                        cancelTimeout();

                        if (listener != null) {
                            try {
                                // Progress is keyed by the input URL's hash code, and the rate is
                                // scaled to a percentage. For example, 0.42 becomes 42.
                                listener.onProgress(String.valueOf(inputUrl.hashCode()), (int) (rate * 100));
                            } catch (Exception ignored) {

                            }
                        }
                    }
                };

                if (videoInfo != null) {
                    if (videoInfo.width > 0 && videoInfo.height > 0) {
                        // Dimensions are truncated after scaling and then rounded up to even. For
                        // example, 1000x562 at 0.5 gives 500x281, which becomes 500x282.
                        int outWidth = (int) (((double) videoInfo.width) * scale);
                        int outHeight = (int) (((double) videoInfo.height) * scale);
                        if (outWidth % 2 != 0) {
                            outWidth++;
                        }
                        if (outHeight % 2 != 0) {
                            outHeight++;
                        }
                        transcoder.setVideoSize(outWidth, outHeight);
                    } else {
                        RpcLogger.info("TaoPaiVideoEncoder", "encodeVideoByTaoPai no set size");
                    }

                    if (videoInfo.millisecondsDuration > 0) {
                        // The end of the range is the millisecond duration multiplied by 1000.
                        transcoder.setTimeRange(0, videoInfo.millisecondsDuration * 1000);
                    } else {
                        RpcLogger.info("TaoPaiVideoEncoder", "encodeVideoByTaoPai no set duration");
                    }
                }

                transcoderCallback = new DefaultMediaTranscoder.Callback() {
                    @Override
                    public final void onComplete(DefaultMediaTranscoder transcoder) {
                        cancelTimeout();

                        RpcLogger.info("TaoPaiVideoEncoder", "encodeVideoByTaoPai onComplete");

                        // A Timer thread does the finishing work once after 100 ms and then
                        // cancels itself, leaving the transcoder callback.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public final void run() {
                                timer.cancel();
                                endTime = System.currentTimeMillis();

                                if (transcoder != null) {
                                    // This transcoder is the callback parameter, which shadows the
                                    // field.
                                    transcoder.close();
                                }

                                if (listener != null) {
                                    try {
                                        listener.onProgress(String.valueOf(inputUrl.hashCode()), 100);
                                    } catch (Exception ignored) {

                                    }
                                }

                                File tempOutput = new File(tempPath);
                                File output = new File(cachePath);

                                if (tempOutput.exists()) {
                                    // With timeout support, the temp file is renamed only if it
                                    // parses with a mime type. Otherwise it stays unrenamed, and
                                    // the missing-output check below reports "400".
                                    if (supportTimeout) {
                                        VideoInfo info = VideoFileUtils.parseVideoInfo(tempOutput.getAbsolutePath());
                                        if (info == null || TextUtils.isEmpty(info.mime)) {
                                            RpcLogger.info("TaoPaiVideoEncoder", "encodeVideoByTaoPai onComplete valid format");
                                        } else {
                                            tempOutput.renameTo(output);
                                        }
                                    } else {
                                        tempOutput.renameTo(output);
                                    }
                                } else {
                                    // With no temp file, an unavailable card or less than 100 MB
                                    // free is reported as "404", which skips the retry. Otherwise
                                    // the output check below reports "400", which a hardware
                                    // attempt can retry.
                                    long sdCardSize = FileSizeFormatter.getFreeSpace();
                                    if (!FileSizeFormatter.isSdCardAvailable() || sdCardSize < 100 * 1024 * 1024) {
                                        AppUtils.showToast(R.string.sdcard_full);
                                        RpcLogger.info("TaoPaiVideoEncoder", "encodeVideoByTaoPai onComplete sdcard full freeSize:" + sdCardSize);
                                        reportError("404", "sdcard full", "taoPai");
                                        return;
                                    }
                                }

                                if (!output.exists()) {
                                    RpcLogger.info("TaoPaiVideoEncoder", "encodeVideoByTaoPai onComplete and no file");
                                    reportError("400", "video encode error", "taoPai");
                                    return;
                                }

                                // Delivers either the original or the cached output, depending on
                                // finishEncode's size rules.
                                finishEncode(inputUrl, cachePath, videoInfo);

                                try {
                                    if (output.exists()) {
                                        outputSize = output.length();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The success statistic is committed only when both timestamps are
                                // set.
                                if (endTime > 0 && startTime > 0) {
                                    VideoEncodeStatistics.commitEncodeSuccess(inputUrl, sourceId,
                                            outputSize, endTime - startTime, TaoPaiVideoEncoder.this.videoInfo, "taoPai", hardEncode, fallbackEncode);
                                }

                            }
                        }, 100);
                    }

                    @Override
                    public final void onError(DefaultMediaTranscoder transcoder, MediaPipelineException e) {
                        cancelTimeout();

                        if (transcoder != null) {
                            transcoder.close();

                            // Errors are de-duplicated by the transcoder's hash code, so the
                            // synthetic timeout error and a later pipeline error count once.
                            Integer transcoderId = transcoder.hashCode();

                            if (failedTranscoders.contains(transcoderId)) {
                                return;
                            } else {
                                failedTranscoders.add(transcoderId);
                            }
                        }

                        // Captured before reportError clears the field, so the log and event show
                        // the mode that actually failed.
                        boolean hardEncode = TaoPaiVideoEncoder.this.hardEncode;

                        // This may start a software retry, which creates a new transcoder and
                        // replaces the field.
                        reportError(String.valueOf(e.getCode()), e.getMessage(), "taoPai");

                        String stack = Log.getStackTraceString(e);

                        RpcLogger.error("TaoPaiVideoEncoder", StringUtils.concat(new String[]{"hardEncode:", String.valueOf(hardEncode), TaoPaiVideoEncoder.this.inputUrl, " encodeVideoByTaoPai onError message:", stack}));

                        Map<String, String> params = new HashMap<>();
                        params.put("url", inputUrl);
                        if (videoInfo != null) {
                            params.put("size", String.valueOf(videoInfo.size));
                            params.put("height", String.valueOf(videoInfo.height));
                            params.put("width", String.valueOf(videoInfo.width));
                            params.put("hardEncode", String.valueOf(hardEncode));
                            params.put("duration", String.valueOf(videoInfo.duration));
                            params.put("stack", stack);
                        }

                        DoraemonUT.customEvent(null, "tao_pai_encode_error", params);
                    }
                };

                // Scheduled before start so the 1000 ms window covers startup up to the first
                // progress event.
                scheduleTimeout();

                transcoder.setCallback(transcoderCallback);
                transcoder.setProgressCallback(onProgressCallback);
                transcoder.start();

                RpcLogger.info("TaoPaiVideoEncoder", "start mTranscoder");
            }
        });
    }

    /**
     * Returns 0.5 for a null info or a missing duration. It returns 0.5 without touching crf and
     * quality when the size is unknown. Otherwise it sets crf and qualityFactor for one of three
     * profiles and returns the scale that fits the target box, capped at 1. For example, with HD
     * off, a 30 s 1920x1080 video targets 960x540, so min(0.5, 0.5) gives 0.5.
     */
    private double computeScale(VideoInfo videoInfo) {
        double scale = 0.5D;
        if (videoInfo == null) {
            return scale;
        }
        int width = videoInfo.width;
        int height = videoInfo.height;
        if (width > 0 && height > 0) {
            int targetWidth;
            int targetHeight;
            if (videoInfo.millisecondsDuration <= 0) {
                return 0.5D;
            }
            // In the HD-original profile the target box follows orientation: 1280x720 for
            // landscape or square, and 720x1280 for portrait.
            if (sendOrigin && VideoCompressConfig.getInstance().settings.isOriginHdEnabled()) {
                boolean landscape = width >= height;

                crf = 27;
                qualityFactor = 1.5f;
                targetWidth = landscape ? 1280 : 720;
                targetHeight = landscape ? 720 : 1280;
                // Over 120 s the box shrinks to 960x540 (or 540x960). From 60 to 120 s it keeps
                // 720p but uses crf 29 with quality 1.2.
                if (videoInfo.millisecondsDuration > 120 * 1000) {
                    crf = 29;
                    qualityFactor = 1.2f;
                    targetWidth = landscape ? 960 : 540;
                    targetHeight = landscape ? 540 : 960;
                } else if (videoInfo.millisecondsDuration > 60 * 1000) {
                    crf = 29;
                    qualityFactor = 1.2f;
                }
                // The quality is boosted by 1.5 in every case of this profile. For example, 1.5
                // becomes 2.25 and 1.2 becomes 1.8.
                qualityFactor = qualityFactor * 1.5f;

                // Width and height are compared against the orientation-matched box. For example,
                // a landscape 1920x1080 under 60 s gets min(1280/1920, 720/1080), which is about
                // 0.667.
                scale = Math.min(((double) targetWidth) / ((double) width), ((double) targetHeight) / ((double) height));
            } else {
                if (VideoCompressConfig.getInstance().settings.isHdEnabled()) {
                    crf = 27;

                    qualityFactor = 1.5f;

                    // With HD on, over 120 s gives 640x368 at crf 27. From 60 to 120 s gives
                    // 960x540 at crf 29 with quality 1.35. Up to 60 s gives 960x540 at crf 27 with
                    // quality 1.5.
                    if (videoInfo.millisecondsDuration > 120 * 1000) {
                        targetWidth = 640;
                        targetHeight = 368;
                    } else if (videoInfo.millisecondsDuration > 60 * 1000) {
                        targetWidth = 960;
                        targetHeight = 540;
                        crf = 29;
                        qualityFactor = 1.35f;
                    } else {
                        targetWidth = 960;
                        targetHeight = 540;
                    }
                } else {
                    // Without HD, crf is 29 and quality 1.2. The box is 640x368 over 60 s and
                    // 960x540 otherwise.
                    crf = 29;

                    qualityFactor = 1.2f;

                    if (videoInfo.millisecondsDuration > 60 * 1000) {
                        targetWidth = 640;
                        targetHeight = 368;
                    } else {
                        targetWidth = 960;
                        targetHeight = 540;
                    }
                }
                // The long side is matched to the larger target and the short side to the smaller,
                // so portrait and landscape get the same scale. For example, 1080x1920 under 60 s
                // gives min(960/1920, 540/1080), which is 0.5.
                scale = Math.min(((double) targetWidth) / ((double) Math.max(width, height)), ((double) targetHeight) / ((double) Math.min(width, height)));
            }

            // Caps the scale so small videos are not enlarged. For example, 640x360 against
            // 960x540 gives 1.5, which is capped to 1.0.
            scale = Math.min(scale, 1.0D);
        }
        return scale;
    }

    private void scheduleTimeout() {
        if (!supportTimeout) {
            return;
        }
        // Removing any pending callback first keeps a single timeout scheduled. timeoutCancelled
        // is reset so that cancelTimeout can remove it again.
        mainHandler.removeCallbacks(timeoutRunnable);
        mainHandler.postDelayed(timeoutRunnable, 1000L);
        timeoutCancelled = false;
    }

    /**
     * Builds a MediaPipelineException with nodeName "onTimeout" and passes it through the normal
     * onError path. A timeout therefore closes the transcoder, may trigger the software retry, and
     * is de-duplicated like any other error.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {

            // Both fields are set on the worker thread before scheduleTimeout runs.
            if (transcoder != null && transcoderCallback != null) {
                MediaPipelineException exception = new MediaPipelineException(new TimeoutException("onTimeout"));

                exception.nodeName = "onTimeout";

                transcoderCallback.onError(transcoder, exception);
            }
        }
    };
}
