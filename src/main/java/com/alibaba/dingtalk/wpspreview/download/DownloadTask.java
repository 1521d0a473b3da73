/*
 * Downloads a file from a URL into a directory under the app's internal files directory, and
 * reports progress, success or failure to registered listeners on the main thread. download() runs
 * on a newly started worker thread. There it checks its arguments, lets the delegate report an
 * existing local file, and probes the content length. On a non-Wi-Fi network it may ask the
 * delegate for a confirmation dialog before doDownload() streams the response body to disk. The
 * cancelled flag and filePath are shared across these threads, and each notify method returns
 * early once cancel() has set the flag.
 */
package com.alibaba.dingtalk.wpspreview.download;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import unnamed.AppContext;
import unnamed.FileHolder;
import unnamed.FileSizeFormatter;
import unnamed.HttpClients;
import unnamed.HttpResponseData;
import unnamed.IoUtils;
import unnamed.MainHandler;
import unnamed.AppUtils;
import unnamed.PreviewLogger;
import unnamed.R;
import unnamed.Request2;
import unnamed.ResourceStrings;
import unnamed.StringUtils;

public final class DownloadTask {
    public interface IDelegate {
        void showConfirm(String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                         String negativeText, DialogInterface.OnClickListener negativeListener);

        boolean checkLocalFile();

        boolean shouldShowLargeFileConfirm();
    }

    /**
     * Optional; when null, no local-file check is made and no large-file prompt is shown.
     */
    public IDelegate delegate;

    /**
     * Assigned inside doDownload() so that cancel() can abort a request that is already running.
     */
    private Call call;
    /**
     * Volatile because worker threads read it while cancel() may be called from another thread.
     */
    volatile boolean cancelled;
    final List<DownloadListener> listeners = new ArrayList<>();
    /**
     * Read by onSuccess callbacks when they run on the main thread, not when they are posted, so
     * it holds the last path assigned.
     */
    String filePath;

    /**
     * The add runs on a fresh worker thread, so a listener registered just before download() is
     * not ordered against it by this code.
     */
    public final void addListener(DownloadListener listener) {
        runOnWorker(new Runnable() {
            @Override
            public final void run() {
                listeners.add(listener);
            }
        });
    }

    public final void download(final String url, final String dirName, final String fileName) {

        runOnWorker(new Runnable() {
            @Override
            public final void run() {
                if (cancelled) {
                    return;
                }

                // Any empty argument fails fast with code "-1", before the delegate or network is
                // touched.
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dirName) || TextUtils.isEmpty(fileName)) {
                    notifyFail("-1", "params error");
                    return;
                }


                // An existing local file reports success, with its path, without any network request.
                if (delegate != null && delegate.checkLocalFile()) {
                    filePath = StringUtils.join(new String[]{AppContext.get().getContext()
                            .getFilesDir().getAbsolutePath(), File.separator, dirName, File.separator, fileName});
                    notifySuccess();
                    return;
                }

                // 取下载文件大小
                long contentLength = 0;
                try {
                    // Any exception from the probe ends the task as an "io exception" failure with
                    // code "-1".
                    contentLength = HttpClients.getContentLength(url);
                } catch (Exception e) {
                    PreviewLogger.log("HttpUtil getContentLength failed:", CommonUtils.getStackMsg(e));
                    notifyFail("-1", "io exception");
                    return;
                }


                // 非wifi下，大小未知或不小于 30M 的文件需要弹框让用户确认
                if (delegate != null
                        && delegate.shouldShowLargeFileConfirm()
                        && !AppUtils.isWifi(AppContext.get().getContext())
                        && (contentLength == -1 || contentLength >= 30 * 1024 * 1024)) {
                    final String message;
                    if (contentLength == -1) {
                        message = ResourceStrings.getString(R.string.dt_wps_unknown_size_file_preview_tips);
                    } else {
                        message = AppContext.get().getContext().getString(
                                R.string.dt_wps_large_file_preview_tips_AT,
                                FileSizeFormatter.format(contentLength));
                    }

                    // The dialog must be shown on the main thread, but the download itself is sent
                    // back to a worker from the confirm button.
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public final void run() {
                            delegate.showConfirm(message,
                                    ResourceStrings.getString(R.string.dt_common_confirm),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            PreviewLogger.log("preview large file in no WI-FI environment, confirm");
                                            runOnWorker(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    doDownload(url, dirName, fileName);
                                                }
                                            });
                                        }
                                    },
                                    ResourceStrings.getString(R.string.dt_common_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            // Cancelling only logs: no listener callback fires, so
                                            // listeners are never told the task ended.
                                            PreviewLogger.log("preview large file in no WI-FI environment, cancel");
                                        }
                                    });
                        }
                    });

                    // Returns without downloading; only the confirm button continues the work.
                    return;
                }


                doDownload(url, dirName, fileName);
            }
        });
    }

    private void doDownload(String url, String dirName, String fileName) {
        Request2 request = new Request2.Builder()
                .url(url)
                .build();

        HttpResponseData response = null;
        InputStream in = null;
        FileHolder fileHolder = null;
        try {
            call = HttpClients.get2Client().newCall(request);
            // Cancelled while the large-file prompt was open, or before the call existed.
            if (cancelled) {
                return;
            }
            response = call.execute();

            // Codes above 300 fail with the status code as the failure code, so 300 itself and 2xx
            // continue to the body checks.
            if (response.code > 300) {
                notifyFail(String.valueOf(response.code), "download error");
                return;
            }

            if (response.body == null) {
                notifyFail(String.valueOf(response.code), "body null");
                return;
            }

            long contentLength = response.body.contentLength();
            if (contentLength == -1) {
                // An unknown length is replaced with Long.MAX_VALUE, so listeners never receive -1
                // as the total and progress stays below it.
                contentLength = Long.MAX_VALUE;
            }
            long progress = 0;
            notifyProgress(contentLength, progress);

            in = response.body.byteStream();
            File baseDir = AppContext.get().getContext().getFilesDir();
            File fileDir = new File(baseDir, dirName);
            String targetPath = StringUtils.join(new String[]{AppContext.get().getContext()
                    .getFilesDir().getAbsolutePath(), File.separator,
                    dirName, File.separator, fileName});
            File file = new File(targetPath);
            // Canonical paths stop names such as "../x" from escaping the files directory. The
            // directory may resolve to the files directory itself, but the file must lie strictly
            // inside the directory. An IOException from canonicalization lands in the catch below.
            if (!isWithin(baseDir, fileDir, true) || !isWithin(fileDir, file, false)) {
                notifyFail("-1", "params error");
                return;
            }
            if (!fileDir.exists()) {
                PreviewLogger.log("mkdir:", String.valueOf(fileDir.mkdirs()));
            }
            // Set before any bytes are written and not cleared on failure.
            filePath = targetPath;
            fileHolder = new FileHolder(file);
            byte[] bytes = new byte[1024];
            int count = 0;
            int singleReadLength = 0;
            // Writing starts at offset 0 of the file.
            fileHolder.raf.seek(0);
            while ((singleReadLength = in.read(bytes)) != -1) {
                fileHolder.out.write(bytes, 0, singleReadLength);
                count += singleReadLength;
                progress += singleReadLength;

                // With a 1024-byte buffer, progress is reported once at least 5,120 bytes have
                // built up since the last report. Full reads give one report about every five
                // reads.
                if (count >= 5 * 1024) {
                    count = 0;
                    notifyProgress(contentLength, progress);
                }
            }
            // Reports the remainder of under 5,120 bytes, so the last progress value equals the
            // bytes written.
            if (count > 0) {
                notifyProgress(contentLength, progress);
            }

            // Flush and sync happen before success, so the data has been pushed to the file before
            // listeners receive its path.
            fileHolder.out.flush();
            fileHolder.fd.sync();
            notifySuccess();
        } catch (IOException e) {
            PreviewLogger.log("HttpUtil download failed:", CommonUtils.getStackMsg(e));
            notifyFail("-1", "io exception");
        } finally {
            // All three resources are closed on every exit path, including the early failure
            // returns inside the try.
            FileHolder.close(fileHolder);
            IoUtils.close(in);
            IoUtils.close(response);
        }
    }

    /**
     * Compares canonical paths. The target must start with the base plus a separator and be longer
     * than that prefix. For example, base "/d/files" with target "/d/files/a" gives true, while
     * "/d/filesX" gives false. A target equal to the base passes only when allowSame is true.
     */
    private static boolean isWithin(File base, File target, boolean allowSame) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (allowSame && targetPath.equals(basePath)) {
            return true;
        }
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix) && targetPath.length() > prefix.length();
    }

    /**
     * The flag is set after the call is cancelled. doDownload() checks it right after creating its
     * call, which covers a cancel that ran before the call existed.
     */
    public final void cancel() {
        if (call != null) {
            call.cancel();
        }

        cancelled = true;
    }

    final void notifySuccess() {
        // The flag is checked only on entry; a cancel that arrives after the worker or main-thread
        // posts are queued does not stop them.
        if (cancelled) {
            return;
        }

        runOnWorker(new Runnable() {
            @Override
            public final void run() {
                for (final DownloadListener listener : listeners) {
                    if (listener != null) {
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public final void run() {
                                listener.onSuccess(filePath);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs on the download thread and posts each callback directly to the main thread, unlike
     * success and failure, which hop through another worker first.
     */
    private void notifyProgress(final long total, final long current) {
        if (cancelled) {
            return;
        }

        for (final DownloadListener listener : listeners) {
            if (listener != null) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onProgress(total, current);
                    }
                });
            }
        }
    }

    /**
     * Each listener's onFail runs on the main thread with the given code and message; null entries
     * in the list are skipped.
     */
    final void notifyFail(final String code, final String message) {
        if (cancelled) {
            return;
        }

        runOnWorker(new Runnable() {
            @Override
            public final void run() {
                for (final DownloadListener listener : listeners) {
                    if (listener != null) {
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public final void run() {
                                listener.onFail(code, message);
                            }
                        });
                    }
                }
            }
        });
    }

    static void runOnWorker(Runnable runnable) {
        // Each call starts a new thread object at high priority; nothing here makes separate calls
        // wait for each other.
        com.alibaba.doraemon.threadpool.Thread thread = AppUtils.newThread("WpsSingleDownload", 1);
        thread.setPriority(Priority.HIGH);
        thread.start(runnable);
    }
}
