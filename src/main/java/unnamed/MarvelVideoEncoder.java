/*
 * Compresses a local video with the Marvel SDK and reports either a chosen file path or an error
 * to a listener and an optional encode controller. encodeVideo loads native libraries, then on a
 * worker thread validates the input, reuses a cached output when durations match, and on a second
 * worker thread computes a scale and starts an export into a temporary file. The export monitor
 * forwards progress; on completion it renames the temp file to the output path and lets
 * selectEncodedOutput pick the smaller of original and encoded. Failures go through onEncodeError,
 * which may fall back to the original file, sometimes after a confirmation dialog. Paths,
 * timestamps, videoInfo, the export session and the saved thread priority are fields shared by
 * these callbacks across threads.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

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
import com.alibaba.marvel.Marvel;
import com.alibaba.marvel.exporter.MediaExporter;
import com.alibaba.marvel.java.AudioConfiguration;
import com.alibaba.marvel.java.ExportMonitor;
import com.alibaba.marvel.java.ScaleType;
import com.alibaba.marvel.java.VideoConfiguration;
import com.taobao.media.MediaEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MarvelVideoEncoder implements IVideoEncoder {
    /**
     * Source video path; the string form of its hashCode is the id passed to listener.onProgress.
     */
    final String inputUrl;
    final String bizId;
    /**
     * Receives progress, the final path through onDataReceived, or onException; every use is
     * null-checked, so encoding also runs without a listener.
     */
    ApiEventListener<String> listener;
    /**
     * Passed to getOutputPath and canSkipEncode, and chooses the larger 1280x720 / 960x540 target
     * box in the scale calculation instead of the 960x540 / 640x368 one.
     */
    boolean sendOrigin;
    /**
     * Final destination of the encoded file; the export itself writes to tempPath, which is
     * renamed here only when the export completes with a readable file.
     */
    String outputPath;
    String tempPath;
    /**
     * Zero means the scale is computed from the video's size and duration; any other value
     * overrides that result. setScaleFactor only ever stores values in (0, 1].
     */
    double scaleFactor;

    /**
     * Wall-clock milliseconds; endTime is set only when an export completes, and success
     * statistics are committed only when both stamps are positive.
     */
    long startTime;
    long endTime;
    long outputSize;
    /**
     * Assigned from the parsed input info just before the skip check, so any error raised earlier
     * sees null here and onEncodeError never offers the original file for it.
     */
    VideoInfo videoInfo;
    /**
     * Session of the running export; cancel stops it.
     */
    MarvelExportSession exporter;
    IVideoEncodeController encodeController;

    /**
     * Integer.MIN_VALUE marks "not captured"; the encoding thread records its tid and priority so
     * restoreThreadPriority can undo the raised priority.
     */
    int threadTid;
    int threadPriority;

    /**
     * timeoutRunnable is posted with a one-second delay when an export starts; if no progress,
     * completion or error arrives first, it only commits a "marvel_encode_timeout" count event and
     * does not stop the export.
     */
    final Handler mainHandler;
    final Runnable timeoutRunnable;
    /**
     * Volatile because it is written by monitor callbacks and read on other threads; it lets
     * cancelTimeout remove the callback only once per run.
     */
    volatile boolean timeoutRemoved;

    /**
     * True in any non-release running mode, otherwise read from remote config; it gates the path
     * in onEncodeError that may ask the user before sending a large original.
     */
    private static final boolean useOriginConfig;

    /**
     * Cleared by the first error whose code is "404", after which canDownGrade returns false for
     * the rest of this encoder's life.
     */
    private volatile boolean canDownGradeFlag;

    /**
     * Priority fields start at the MIN_VALUE sentinel so restoreThreadPriority does nothing until
     * an encode thread has recorded real values.
     */
    public MarvelVideoEncoder(String url, ApiEventListener<String> listener, String bizId) {
        this.sendOrigin = false;
        this.threadTid = Integer.MIN_VALUE;
        this.threadPriority = Integer.MIN_VALUE;
        this.canDownGradeFlag = true;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.timeoutRunnable = new Runnable() {
            public final void run() {
                UserTrackerHolder.getTracker().commitCountEvent("Video", "marvel_encode_timeout", 1.0D);
            }
        };
        this.inputUrl = url;
        this.listener = listener;
        this.bizId = bizId;
    }

    /**
     * Values outside (0, 1] are ignored and the previous value stays; for example 1.5 or -0.2
     * leave the default 0, which means "compute the scale".
     */
    public final void setScaleFactor(double scaleFactor) {
        if (scaleFactor > (double)0.0F && scaleFactor <= (double)1.0F) {
            this.scaleFactor = scaleFactor;
        }

    }

    public final void setVideoEncodeController(IVideoEncodeController controller) {
        this.encodeController = controller;
    }

    /**
     * False once a 404 error has cleared the flag, and always false in a 64-bit process.
     */
    public final boolean canDownGrade() {
        return this.canDownGradeFlag && !AppUtils.is64Bit();
    }

    public final void setListener(ApiEventListener<String> listener) {
        this.listener = listener;
    }

    public final void setSendOrigin(boolean sendOrigin) {
        this.sendOrigin = sendOrigin;
    }

    /**
     * Both arguments are ignored; set a fixed scale through setScaleFactor before calling.
     */
    public final void encodeVideo(double scaleFactor, int level) {
        this.encodeVideo();
    }

    /**
     * Returns at once; all work runs in the library-loader callback and on worker threads, and its
     * outcome arrives only through the listener and controller.
     */
    public final void encodeVideo() {
        this.startTime = System.currentTimeMillis();
        List<String> soList = new ArrayList<>();
        soList.add("tbffmpeg");
        soList.add("MarvelJni");
        soList.add("race");
        // onSuccess continues on a new worker thread, while onException reports the loader's code
        // and message as an encode error.
        DynamicSoManager.getInstance().loadSo(soList, new DynamicSoManager.OnDynamicSoLoadCallback() {
            public final void onSuccess(Object result) {
                RpcLogger.info("MarvelVideoEncoder", "check so success");
                AppUtils.newThread("MarvelVideoEncoder", 1).start(new Runnable() {
                    public final void run() {
                        MarvelVideoEncoder.initMarvel();
                        if (TextUtils.isEmpty(inputUrl)) {
                            RpcLogger.info("MarvelVideoEncoder", "mInputUrl is null");
                            onEncodeError("404", "mInputUrl is null", "Marvel");
                        } else {
                            // May yield null; later steps then fall back to a scale of 0.5 and
                            // leave the canvas size unset.
                            final VideoInfo inputInfo = VideoFileUtils.parseVideoInfo(inputUrl);
                            File inputFile = new File(inputUrl);
                            boolean needCompress;
                            // A missing input reports a 404 error and leaves needCompress false,
                            // so the method returns at the needCompress check below.
                            if (!inputFile.exists()) {
                                onEncodeError("404", "file not found", "Marvel");
                                needCompress = false;
                            } else {
                                outputPath = VideoFileUtils.getOutputPath(inputFile.getPath(), sendOrigin);
                                needCompress = true;
                            }
                            if (!TextUtils.isEmpty(outputPath)) {
                                // When the computed output path equals the input path, the input
                                // itself is reported as the result and no export happens.
                                if (inputUrl.equals(outputPath)) {
                                    notifyResult(outputPath);
                                    needCompress = false;
                                }
                                File outputFile = new File(outputPath);
                                // Temporary file sits beside the output with a "tmp_" prefix, for
                                // example /data/v/out.mp4 becomes /data/v/tmp_out.mp4; deleting it
                                // first keeps a leftover partial file from being taken as this
                                // run's result.
                                tempPath = new File(outputFile.getParentFile().getPath(), "tmp_" + outputFile.getName()).getPath();
                                VideoFileUtils.deleteFile(tempPath);
                                // An existing output is reused when the input duration minus the
                                // cached duration is under 50 ms, for example 10000 - 9970 = 30;
                                // the difference is signed, so a cached file longer than the input
                                // also passes.
                                if (needCompress && outputFile.exists()) {
                                    VideoInfo cachedInfo = VideoFileUtils.loadVideoInfo(outputPath);
                                    if (inputInfo != null && inputInfo.millisecondsDuration - cachedInfo.millisecondsDuration < 50L) {
                                        selectEncodedOutput(inputUrl, outputPath, inputInfo);
                                        RpcLogger.info("MarvelVideoEncoder", "onEncodeComplete use cache");
                                        needCompress = false;
                                    }
                                }
                            }
                            if (!needCompress) {
                                RpcLogger.info("MarvelVideoEncoder", "needCompress is false");
                                return;
                            }
                            RpcLogger.info("MarvelVideoEncoder", "start encodeVideoByMarvel");
                            AppUtils.newThread("MarvelVideoEncoder", 1).start(new Runnable() {
                                public final void run() {
                                    double scale;
                                    // Records this thread's id and priority before raising it to
                                    // -1 (above the default 0), so notifyResult and onEncodeError
                                    // can restore it.
                                    threadTid = Process.myTid();
                                    threadPriority = Process.getThreadPriority(threadTid);
                                    Process.setThreadPriority(-1);
                                    // Removes any stale output so the existence check after
                                    // completion reflects only this export.
                                    VideoFileUtils.deleteFile(outputPath);
                                    try {
                                        boolean origin = sendOrigin;
                                        // Unknown info, a non-positive dimension or a non-positive
                                        // duration all give a fixed scale of 0.5.
                                        if (inputInfo == null) {
                                            scale = 0.5;
                                        } else {
                                            int width = inputInfo.width;
                                            int height = inputInfo.height;
                                            if (width <= 0 || height <= 0 || inputInfo.millisecondsDuration <= 0L) {
                                                scale = 0.5;
                                            } else {
                                                double ratio;
                                                // Fits the video into a box, landscape or square
                                                // when width >= height: 1920x1080 lasting 60 s fits
                                                // 1280x720, giving min(1280/1920, 720/1080) = 0.667;
                                                // over 120 s the box is 960x540, giving 0.5.
                                                if (origin) {
                                                    boolean landscape = width >= height;
                                                    int targetWidth;
                                                    int targetHeight;
                                                    if (inputInfo.millisecondsDuration > 120000L) {
                                                        targetWidth = landscape ? 960 : 540;
                                                        targetHeight = landscape ? 540 : 960;
                                                    } else {
                                                        targetWidth = landscape ? 1280 : 720;
                                                        targetHeight = landscape ? 720 : 1280;
                                                    }
                                                    ratio = Math.min((double) targetWidth / width, (double) targetHeight / height);
                                                } else {
                                                    // Scales the long edge to 960 and the short edge to
                                                    // 540, or 640 and 368 over 120 s; for 1920x1080 over
                                                    // 120 s that is min(640/1920 = 0.333, 368/1080 =
                                                    // 0.341) = 0.333, about 640x360.
                                                    int longEdge = 960;
                                                    int shortEdge = 540;
                                                    if (inputInfo.millisecondsDuration > 120000L) {
                                                        longEdge = 640;
                                                        shortEdge = 368;
                                                    }
                                                    double longRatio = longEdge / (double)Math.max(width, height);
                                                    double shortRatio = shortEdge / (double)Math.min(width, height);
                                                    ratio = Math.min(longRatio, shortRatio);
                                                }
                                                // Capped at 1 so small videos are never upscaled; a
                                                // 480x270 clip yields ratios of 2 and keeps its
                                                // size.
                                                scale = Math.min(ratio, 1.0);
                                            }
                                        }
                                    }
                                    catch (Exception e) {
                                        RpcLogger.info("MarvelVideoEncoder", StringUtils.concat(new String[]{"encode adjust failed, error=", e.getMessage()}));
                                        scale = 0.5;
                                    }
                                    // A nonzero scaleFactor replaces the computed scale, including
                                    // the 0.5 fallback.
                                    if (scaleFactor != 0.0) {
                                        scale = scaleFactor;
                                    }
                                    videoInfo = inputInfo;
                                    // When compression is disallowed on this device or the input
                                    // may be sent as it is, the input path is reported directly
                                    // and a free-encode statistic is committed instead of
                                    // exporting.
                                    if (MarvelVideoEncoder.isCompressionDisallowed() || VideoFileUtils.canSkipEncode(inputInfo, sendOrigin, bizId)) {
                                        notifyResult(inputUrl);
                                        MediaEncoder.unRegisterNativeListener();
                                        VideoEncodeStatistics.commitFreeEncode(inputUrl, bizId, inputInfo, "Marvel");
                                        RpcLogger.info("MarvelVideoEncoder", "isFreeEncode is true");
                                        return;
                                    }
                                    // Each callback that proves the export is alive first cancels
                                    // the one-second timeout event.
                                    final ExportMonitor monitor = new ExportMonitor() {

                                        public final void onStart() {
                                        }

                                        public final void onProgress(float progress) {
                                            MarvelVideoEncoder.this.cancelTimeout();
                                            if (MarvelVideoEncoder.this.listener != null) {
                                                try {
                                                    // Progress arrives as a fraction and is truncated to
                                                    // a whole percent, for example 0.456 gives 45.
                                                    MarvelVideoEncoder.this.listener.onProgress(String.valueOf(inputUrl.hashCode()), (int)(progress * 100.0F));
                                                }
                                                catch (Exception ignored) {
                                                }
                                            }
                                        }

                                        public final void onComplete() {
                                            MarvelVideoEncoder.this.cancelTimeout();
                                            RpcLogger.info("MarvelVideoEncoder", "encodeVideoByMarvel onComplete");
                                            final Timer timer = new Timer();
                                            // Give the exporter a moment to finish writing the file
                                            timer.schedule(new TimerTask(){

                                                // Cancelling inside the task ends the Timer's
                                                // background thread after this single run.
                                                public final void run() {
                                                    timer.cancel();
                                                    endTime = System.currentTimeMillis();
                                                    if (listener != null) {
                                                        try {
                                                            listener.onProgress(String.valueOf(inputUrl.hashCode()), 100);
                                                        }
                                                        catch (Exception ignored) {
                                                        }
                                                    }
                                                    File tempFile = new File(tempPath);
                                                    File outputFile = new File(outputPath);
                                                    // The temp file is renamed only when its parsed info
                                                    // has a non-empty mime; otherwise it stays put, and
                                                    // because the output was deleted before the export,
                                                    // the check below reports error 400.
                                                    if (tempFile.exists()) {
                                                        if (!TextUtils.isEmpty(VideoFileUtils.loadVideoInfo(tempFile.getAbsolutePath()).mime)) {
                                                            tempFile.renameTo(outputFile);
                                                        } else {
                                                            RpcLogger.info("MarvelVideoEncoder", "encodeVideoByMarvel onComplete valid format");
                                                        }
                                                    } else {
                                                        // No temp file: when storage is unavailable or has
                                                        // under 100 MiB (100 * 1024 * 1024 = 104857600
                                                        // bytes) free, a toast is shown and a 404 error is
                                                        // reported; otherwise the missing output leads to
                                                        // error 400 below.
                                                        long freeSize = FileSizeFormatter.getAvailableSize();
                                                        if (!FileSizeFormatter.isSdcardAvailable() || freeSize < 104857600L) {
                                                            AppUtils.showToast(R.string.sdcard_full);
                                                            RpcLogger.info("MarvelVideoEncoder", "encodeVideoByMarvel onComplete sdcard full freeSize:".concat(String.valueOf(freeSize)));
                                                            onEncodeError("404", "sdcard full", "Marvel");
                                                            return;
                                                        }
                                                    }
                                                    if (!outputFile.exists()) {
                                                        RpcLogger.info("MarvelVideoEncoder", "encodeVideoByMarvel onComplete and no file");
                                                        onEncodeError("400", "video encode error", "Marvel");
                                                        return;
                                                    }
                                                    // Reports whichever of original and encoded file is
                                                    // smaller, subject to the origin policy.
                                                    selectEncodedOutput(inputUrl, outputPath, inputInfo);
                                                    if (outputFile.exists()) {
                                                        try {
                                                            outputSize = outputFile.length();
                                                        }
                                                        catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    if (endTime > 0L && startTime > 0L) {
                                                        VideoEncodeStatistics.commitEncodeSuccess(inputUrl, bizId, outputSize, endTime - startTime, videoInfo, "Marvel", true, false);
                                                    }
                                                }
                                            }, 100L);
                                        }

                                        // Reports the failure first, then sends a telemetry event;
                                        // the "hardEncode" value matches the hardware codec
                                        // requested in the video configuration.
                                        public final void onError(String code, String reason, int errorType, String detail) {
                                            MarvelVideoEncoder.this.cancelTimeout();
                                            MarvelVideoEncoder.this.onEncodeError(code, reason, "Marvel");
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("url", inputUrl);
                                            if (inputInfo != null) {
                                                params.put("size", String.valueOf(inputInfo.size));
                                                params.put("height", String.valueOf(inputInfo.height));
                                                params.put("width", String.valueOf(inputInfo.width));
                                                params.put("hardEncode", "true");
                                                params.put("duration", String.valueOf(inputInfo.duration));
                                            }
                                            params.put("code", code);
                                            params.put("reason", reason);
                                            DoraemonUT.customEvent(null, "marvel_encode_error", params);
                                            RpcLogger.info("MarvelVideoEncoder", "encodeVideoByMarvel onError code=", code, ",reason=", reason, ",i=",
                                                    Integer.valueOf(errorType), ",s2=", detail);
                                        }

                                        public final void onCancel() {
                                        }

                                    };
                                    // Removing before posting keeps a second run on the same
                                    // encoder from leaving two pending timeout events.
                                    MarvelVideoEncoder.this.mainHandler.removeCallbacks(MarvelVideoEncoder.this.timeoutRunnable);
                                    MarvelVideoEncoder.this.mainHandler.postDelayed(MarvelVideoEncoder.this.timeoutRunnable, 1000L);
                                    MarvelVideoEncoder.this.timeoutRemoved = false;
                                    ExportConfig.Builder configBuilder = new ExportConfig.Builder();
                                    configBuilder.inputPath = inputUrl;
                                    configBuilder.outputPath = tempPath;
                                    // Example: 1706x960 at scale 0.5 gives 853x480, and the odd
                                    // width is rounded up to 854. Without known dimensions the
                                    // canvas size stays at the builder defaults.
                                    if (inputInfo != null && inputInfo.width > 0 && inputInfo.height > 0) {
                                        int scaledWidth = (int)((double)inputInfo.width * scale);
                                        int scaledHeight = (int)((double)inputInfo.height * scale);
                                        // Encoders need even dimensions
                                        configBuilder.width = scaledWidth % 2 == 0 ? scaledWidth : scaledWidth + 1;
                                        configBuilder.height = scaledHeight % 2 == 0 ? scaledHeight : scaledHeight + 1;
                                    } else {
                                        RpcLogger.info("MarvelVideoEncoder", "encodeVideoByMarvel no set size");
                                    }
                                    MarvelVideoEncoder.this.exporter = new MarvelExportSession();
                                    MarvelExportSession session = MarvelVideoEncoder.this.exporter;
                                    Application application = AppContext.getInstance().getApplication();
                                    ExportConfig config = new ExportConfig(configBuilder, (byte) 0);
                                    // Both checks run before the Marvel project is created; the
                                    // paths checked here are the input and the temp path.
                                    if (application == null) {
                                        throw new IllegalArgumentException("input params is null");
                                    }
                                    if (TextUtils.isEmpty(config.inputPath) || TextUtils.isEmpty(config.outputPath)) {
                                        throw new IllegalArgumentException("input or output path must be set");
                                    }
                                    // Marvel is normally already initialised by initMarvel; this
                                    // repeats the check with the application that was just
                                    // validated.
                                    if (!Marvel.isInit()) {
                                        Marvel.initSDK(application);
                                    }
                                    // Any earlier project held by this session is stopped before a
                                    // new one is assigned.
                                    session.stop();
                                    session.project = Marvel.createProject();
                                    session.project.getMeEditor().setCanvasSize(config.width, config.height);
                                    session.project.getMeEditor().addMainClip(config.inputPath, 0L, -1L);
                                    AudioConfiguration audioConfig = new AudioConfiguration.Builder().setBps(config.audioBps).setFrequency(config.audioFrequency).setChannel(AudioConfiguration.ChannelType.CHANNEL_IN_STEREO).build();
                                    // Requests the hardware codec and sizes the video to the same
                                    // even canvas dimensions computed above.
                                    VideoConfiguration videoConfig = new VideoConfiguration.Builder().setFps(config.fps).setBps(config.videoBps).setSize(config.width, config.height).setUseSoftWareCodec(false).setVideoEncodeFormat(config.videoEncodeFormat).build();
                                    session.mediaExporter = new MediaExporter.Builder().setAudioConfig(audioConfig).setVideoConfig(videoConfig).setOutputPath(config.outputPath).setScaleType(ScaleType.kCenterCrop.value()).build();
                                    // The monitor defined above receives the exporter's callbacks
                                    // through this wrapper, which also gets the session.
                                    session.mediaExporter.setMonitor(new ForwardingExportMonitor(session, monitor));
                                    session.project.export(session.mediaExporter);
                                    RpcLogger.info("MarvelVideoEncoder", "encodeVideoByMarvel start export");
                                }

                            });
                        }
                    }
                });
            }

            public final void onProgress(Object result, int progress) {
            }

            // At this point videoInfo is still null, so onEncodeError never falls back to the
            // original file for a library load failure.
            public final void onException(String code, String message) {
                RpcLogger.error("MarvelVideoEncoder", StringUtils.concat(new String[]{"down load tbffmpeg.so fail! ", "code:", code, "errMsg:", message}));
                MarvelVideoEncoder.this.onEncodeError(code, message, "Marvel");
            }

            public final void onStart() {
            }

        });
    }

    /**
     * Decides between reporting the failure and sending the original file instead; a "404" code
     * (missing input, missing file, full storage) always ends in a reported failure and disables
     * downgrading.
     */
    private void onEncodeError(final String errorCode, final String errorMessage, final String from) {
        this.restoreThreadPriority();
        boolean has404Code = !TextUtils.isEmpty(errorCode) && "404".equals(errorCode);
        if (has404Code) {
            this.canDownGradeFlag = false;
        }

        // Size limit is 50 MiB, 52428800 bytes, and applies only to videos the origin policy
        // accepts.
        boolean supported = this.videoInfo != null && VideoOriginPolicy.canSendOrigin(this.videoInfo);
        boolean withinSizeLimit = supported && this.videoInfo.size < 50 * 1024 * 1024;
        // On Wi-Fi a large video may still be sent as the original
        boolean sendOriginInstead = true;
        // The dialog path needs a supported video over the limit, the config switch, a 64-bit
        // process and a non-404 error; on Wi-Fi sendOriginInstead stays true, so with canDownGrade
        // false on 64-bit the original is sent below without asking.
        if (!withinSizeLimit && useOriginConfig && supported && AppUtils.is64Bit() && !has404Code) {
            if (!AppUtils.isWifi(AppContext.getInstance().getApplication())) {
                LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
                final Activity activity = lifecycleMonitor != null ? lifecycleMonitor.getForegroundTopActivity() : null;
                // Without a valid foreground activity, sendOriginInstead becomes false (the video
                // is over the limit) and the failure is reported normally.
                if (AppUtils.isActivityValid(activity)) {
                    final VideoInfo dialogVideo = this.videoInfo;
                    MainHandler.getInstance().post(new Runnable() {

                        public final void run() {
                            // Rechecked on the main thread because the activity may have finished
                            // between posting and running; in that case the failure is reported
                            // exactly as below.
                            if (!AppUtils.isActivityValid(activity)) {
                                if (listener != null) {
                                    listener.onException(errorCode, errorMessage);
                                }

                                if (encodeController != null) {
                                    encodeController.onEncodeComplete(MarvelVideoEncoder.this, false);
                                }

                                try {
                                    VideoEncodeStatistics.commitEncodeFailure(inputUrl, bizId, errorCode, errorMessage, videoInfo, from, true, canDownGrade());
                                }
                                catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                return;
                            }

                            // Set by either button so that the dismiss that follows a click does
                            // not report the failure a second time; dismissing without a button
                            // reports it.
                            final AtomicBoolean handled = new AtomicBoolean(false);
                            DDAlertDialog.Builder builder = new DDAlertDialog.Builder(activity);
                            // Size shown in whole MiB by integer division, for example 78643200
                            // bytes gives "75M".
                            String message = AppContext.getInstance().getApplication().getString(
                                    R.string.dt_taopai_send_origin_message,
                                    dialogVideo.size / 1024 / 1024 + "M");

                            builder.setMessage(message).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public final void onDismiss(DialogInterface dialog) {
                                    if (!handled.get()) {
                                        if (listener != null) {
                                            listener.onException(errorCode, errorMessage);
                                        }

                                        if (encodeController != null) {
                                            encodeController.onEncodeComplete(MarvelVideoEncoder.this, false);
                                        }

                                        try {
                                            VideoEncodeStatistics.commitEncodeFailure(inputUrl, bizId, errorCode, errorMessage, videoInfo, from, true, canDownGrade());
                                        }
                                        catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                public final void onClick(DialogInterface dialog, int which) {
                                    handled.set(true);
                                    if (listener != null) {
                                        listener.onException(errorCode, errorMessage);
                                    }

                                    if (encodeController != null) {
                                        encodeController.onEncodeComplete(MarvelVideoEncoder.this, false);
                                    }

                                    try {
                                        VideoEncodeStatistics.commitEncodeFailure(inputUrl, bizId, errorCode, errorMessage, videoInfo, from, true, canDownGrade());
                                    }
                                    catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).setPositiveButton(R.string.dt_common_confirm, new DialogInterface.OnClickListener() {

                                public final void onClick(DialogInterface dialog, int which) {
                                    handled.set(true);
                                    // Passing the input path as both arguments makes the lengths
                                    // equal, so notifyResult reports the input file.
                                    selectEncodedOutput(inputUrl, inputUrl, videoInfo);

                                    try {
                                        VideoEncodeStatistics.commitOriginSent(inputUrl, bizId, videoInfo.size, endTime - startTime, videoInfo, "Marvel", true, false, false);
                                    }
                                    catch (Throwable e) {
                                        e.printStackTrace();
                                    }

                                    RpcLogger.info("MarvelVideoEncoder", "send video use origin ");
                                }
                            });
                            builder.showDialog(false);
                        }
                    });
                    // The result or failure is delivered later by the dialog callbacks.
                    return;
                }
                sendOriginInstead = withinSizeLimit;
            }
        } else {
            sendOriginInstead = withinSizeLimit;
        }

        // The original is sent only for non-404 errors when canDownGrade is false (a 64-bit
        // process, since the flag is only cleared on 404) and the size rules allow it; in a 32-bit
        // process the error is always passed to the listener.
        if (!has404Code && !this.canDownGrade() && sendOriginInstead) {
            // Returning here also skips the failure statistic committed below.
            this.selectEncodedOutput(this.inputUrl, this.inputUrl, this.videoInfo);

            try {
                VideoEncodeStatistics.commitOriginSent(this.inputUrl, this.bizId, this.videoInfo.size, this.endTime - this.startTime, this.videoInfo, "Marvel", true, false, false);
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
            RpcLogger.info("MarvelVideoEncoder", "onEncodeException and send origin");
            return;
        } else {
            if (this.listener != null) {
                this.listener.onException(errorCode, errorMessage);
            }

            if (this.encodeController != null) {
                this.encodeController.onEncodeComplete(this, false);
            }
        }

        try {
            VideoEncodeStatistics.commitEncodeFailure(this.inputUrl, this.bizId, errorCode, errorMessage, this.videoInfo, from, true, this.canDownGrade());
        }
        catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Restores the encode thread's priority before reporting, then notifies the listener with the
     * path and the controller with false.
     */
    final void notifyResult(String path) {
        this.restoreThreadPriority();
        if (this.listener != null) {
            this.listener.onDataReceived(path);
        }

        if (this.encodeController != null) {
            this.encodeController.onEncodeComplete(this, false);
        }

    }

    /**
     * Safe to call repeatedly; only the first call after an export starts removes the pending
     * timeout.
     */
    final void cancelTimeout() {
        if (!this.timeoutRemoved) {
            this.mainHandler.removeCallbacks(this.timeoutRunnable);
            this.timeoutRemoved = true;
        }

    }

    /**
     * True only on SDK level 29 with scoped storage enforced and no legacy storage; any throwable
     * yields false, so encoding goes ahead.
     */
    static boolean isCompressionDisallowed() {
        try {
            boolean disallowed = AppUtils.getSdkInt() == 29 && DeviceCompat.isScopedStorageEnforced() && !StorageHelper.isLegacyStorage();
            if (disallowed) {
                RpcLogger.info("MarvelVideoEncoder", "[encodeVideoByMarvel]disallowCompression true");
            }

            return disallowed;
        }
        catch (Throwable e) {
            RpcLogger.info("MarvelVideoEncoder",
                    StringUtils.concat(new String[]{"[encodeVideoByMarvel]disallowCompression error: ", e.getMessage()}));
            return false;
        }
    }

    /**
     * Reports the original when the encoded file is larger, for example 12 MB encoded against 10
     * MB original; while the origin policy is enabled the video must also pass canSendOrigin.
     * Equal sizes report the encoded path.
     */
    private void selectEncodedOutput(String originalPath, String encodedPath, VideoInfo videoInfo) {
        if (VideoOriginPolicy.isEnabled()) {
            if (this.fileLength(encodedPath) > this.fileLength(originalPath)
                && VideoOriginPolicy.canSendOrigin(videoInfo)) {
                RpcLogger.info("MarvelVideoEncoder", "encodeVideoByMarvel onComplete and use origin file");
                this.notifyResult(originalPath);
            } else {
                this.notifyResult(encodedPath);
            }
        } else if (this.fileLength(encodedPath) > this.fileLength(originalPath)) {
            RpcLogger.info("MarvelVideoEncoder", "encodeVideoByMarvel onComplete and use origin file");
            this.notifyResult(originalPath);
        } else {
            this.notifyResult(encodedPath);
        }
    }

    /**
     * Only acts once an export session exists; no listener or controller callback is made here.
     */
    public final void cancel() {
        RpcLogger.info("MarvelVideoEncoder", "cancel encodeVideoByMarvel");
        if (this.exporter != null) {
            this.cancelTimeout();
            this.exporter.stop();
        }
    }

    /**
     * An empty path or a missing file counts as length 0.
     */
    private static long fileLength(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return 0L;
        } else {
            File videoFile = new File(videoPath);
            if (!videoFile.exists()) {
                return 0L;
            }
            return videoFile.length();
        }
    }

    /**
     * Acts only after an encode thread has recorded its tid and priority; any failure to restore
     * is printed and ignored.
     */
    private void restoreThreadPriority() {
        if (this.threadTid > Integer.MIN_VALUE && this.threadPriority > Integer.MIN_VALUE) {
            try {
                Process.setThreadPriority(this.threadTid, this.threadPriority);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    static {
        // Evaluated once per process at class load, so later config changes have no effect until a
        // restart.
        useOriginConfig = Doraemon.getRunningMode() != Doraemon.MODE_RELEASE ||
                GaeaConfigInterface.getInstance().getBooleanConfig(
                        Module.GENERAL.getValue(),
                        "video_compress_send_origin_64bit_android", false, true);
    }

    /**
     * Initialises the SDK only when it is not yet initialised, using the application from
     * AppContext.
     */
    static void initMarvel() {
        if (!Marvel.isInit()) {
            Marvel.initSDK(AppContext.getInstance().getApplication());
        }

    }

}
