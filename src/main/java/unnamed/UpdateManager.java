/*
 * Runs a two-step update. RequestTask hashes a local file off the main thread and asks the server,
 * through UpdateRequest, for update information. onRequestEnd then wraps any reply that has a
 * download URL in an UpdateResult, whose startDownload checks free space and passes the URL to the
 * Downloader. Download callbacks verify the file's MD5 and report success or numbered errors to
 * the shared OnUpdateListener. Synchronous requests report through onPostExecute; asynchronous
 * ones report through the listener registered in the constructor.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.StorageUtils;
import com.selrovel.update.base.Downloader;
import com.selrovel.update.base.OnUpdateListener;
import com.selrovel.update.base.UpdateRequest;
import com.selrovel.update.base.UpdateRequestEndListener;

import java.io.File;

/**
 * 包含两步更新任务
 * 第一步：请求服务器更新接口，可能会返回更新地址
 * 第二步：如果更新地址不为空，则开始下载
 */

public class UpdateManager implements UpdateRequestEndListener {
    private static final String TAG = UpdateManager.class.getSimpleName();
    private String saveDir;

    private Context appContext;

    /**
     * Passed as the second argument to each new UpdateResult; the request task computes its own
     * hash rather than filling this field.
     */
    public String md5;
    public boolean downloading = false;
    private UpdateRequest updateRequest;
    public OnUpdateListener listener;
    public UpdateResult result;
    public String updateVersion;
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes that must stay free beyond the download size.
     */
    private final int minFreeSpace = 2 * 1024 * 1024; // 剩余空间至少大于2M才允许下载
    private Downloader downloader;
    public RequestTask requestTask;

    /**
     * 只是更新接口返回结果
     * 下载的错误、回调需要单独设置
     */
    @Override
    public void onRequestEnd(UpdateResponse response, int result) {
        // A missing or empty download URL means no update, so the result is cleared and the
        // caller's code is passed through unchanged. Otherwise the code is forced to 0.
        if(response == null || response.downloadUrl == null || response.downloadUrl.length() == 0) {
            downloading = false;
            this.result = null;
        } else {
            this.result = new UpdateResult(response, md5);
            result = 0;
        }
        if(listener != null) {
            listener.onRequestResult(response, this.result, result);
        }
    }

    public UpdateManager(Context context, Downloader downloader, UpdateRequest updateRequest
            , OnUpdateListener listener) {
        appContext = context.getApplicationContext();
        this.downloader = downloader;
        this.updateRequest = updateRequest;
        // An asynchronous request reports back through this listener. A synchronous one is
        // answered in RequestTask.onPostExecute instead, so each request is reported only one way.
        if(!this.updateRequest.isSynchronized()) {
            this.updateRequest.setRequestEndListener(this);
        }
        this.listener = listener;

        // Uses the app's external files directory when the target-30 feature is on; otherwise uses
        // the root of shared external storage.
        if(CommonUtils.isTarget30FeatureEnable(appContext)) {
            saveDir = StorageUtils.getExternalFilesDir(appContext, "general", "update",
                    StorageUtils.FileType.OTHER);
        } else {
            saveDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
    }

    //请求任务
    public final class RequestTask extends AsyncTask<Void, Void, UpdateResponse> {
        private String filePath;
        private String appKey;
        private String version;

        public RequestTask(String filePath, String appKey, String version) {
            this.filePath = filePath;
            this.appKey = appKey;
            this.version = version;
        }

        @Override
        protected final UpdateResponse doInBackground(Void ... params) {
            if(updateRequest == null) {
                return null;
            }
            // With no file path, an empty hash is sent. fileMd5 returns null if the read fails,
            // and that null is passed to the request as is.
            String md5 = "";
            if(filePath != null) {
                //耗时！！！！！！！！！
                md5 = Md5Util.fileMd5(filePath);
            }
            return updateRequest.request(appKey, version, md5);
        }

        @Override
        protected final void onPostExecute(UpdateResponse response) {
            super.onPostExecute(response);
            int result = 0;
            if(updateRequest == null) {
                result = -10;
            }
            // A null request is reported with code -10. Asynchronous requests are skipped here
            // because their own listener calls onRequestEnd.
            if(updateRequest == null || updateRequest.isSynchronized()) {
                onRequestEnd(response, result);
            }
        }

        @Override
        protected final void onProgressUpdate(Void ... values) {
            super.onProgressUpdate(values);
        }

    }

    /**
     * 如果更新结果无效，则相关方法无效
     */
    public final class UpdateResult {
        UpdateResponse response;
        private String savedPath;
        /**
         * Marks a result built without a response. startDownload and cancelDownload then never
         * reach the downloader.
         */
        public boolean invalid = false;
        /**
         * Starts at -1 so that the first real progress value, even 0, is always forwarded.
         */
        int progress = -1;

        UpdateResult(UpdateResponse response, String savedPath) {
            if(response == null) {
                invalid = true;
            }
            this.response = response;
            this.savedPath = savedPath;
        }

        final class DownloadListener implements Downloader.OnDownloaderListener {
            @Override
            public final void onDownloadProgress(int progress) {
                // Repeated values are dropped, so the listener sees each progress step once.
                if(UpdateManager.UpdateResult.this.progress == progress) {
                    return;
                }
                UpdateManager.UpdateResult.this.progress = progress;
                if(outerManager().listener != null) {
                    listener.onDownloadProgress(progress);
                }

            }

            @Override
            public final void onDownloadError(int errCode, String errMsg) {
                if(listener != null) {
                    listener.onDownloadError(errCode, errMsg);
                }
                downloading = false;
            }

            @Override
            public final void onDownloadFinish(String filePath) {
                boolean verify = true;
                // Only .apk files are checked. A mismatched or unreadable hash deletes the file
                // and reports -15; any other file name reports -5.
                if(filePath.endsWith(".apk")) {
                    //校验MD5
                    String md5 = Md5Util.fileMd5(filePath);
                    if(TextUtils.isEmpty(md5) || !md5.equals(response.md5)) {
                        verify = false;
                        new File(filePath).delete();
                    }
                    if(listener != null) {
                        if(verify) {
                            listener.onDownloadFinish(filePath);
                        } else {
                            listener.onDownloadError(-15, "MD5校验失败");
                        }
                    }
                } else {
                    if(listener != null) {
                        listener.onDownloadError(-5, "url错误");
                    }
                }
                downloading = false;
            }
        }

        final UpdateManager outerManager() {
            return UpdateManager.this;
        }

        //开始下载
        public final void startDownload() {
            if(invalid || response == null || response.downloadUrl == null || response.downloadUrl.length() == 0) {
                downloading = false;
                return;
            }
            // A new listener is set on each start so that callbacks reach this result.
            downloader.setListener(new DownloadListener());
            File filePath = new File(saveDir);
            StatFs statFs = null;
            try {
                statFs = new StatFs(filePath.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }

            long freeSpace;
            // If StatFs cannot be created, free space counts as 0 and the download is refused.
            if (statFs != null) {
                freeSpace = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
            } else {
                freeSpace = 0L;
            }

            // Example: with 50 MB available and a 40 MB file, 50 - 40 - 2 = 8 MB, so the download
            // starts. With 42 MB available and a 41 MB file, the result is -1 MB and error -2 is
            // reported.
            freeSpace -= response.fileSize + (long)minFreeSpace; //剩余空间-apk所占用的空间
            if (freeSpace >= 0L) {
                downloader.download(response.downloadUrl, saveDir, response.fileSize);
            }

            if (freeSpace < 0L) {
                if (listener != null) {
                    listener.onDownloadError(-2, "系统空间不足");
                }

                downloading = false;
            }
        }

        //取消下载
        public final void cancelDownload() {
            // The flag is cleared even for an invalid result, which has no download to cancel.
            downloading = false;
            if(invalid) {
                return;
            }
            downloader.cancelDownload();
        }
    }
}
