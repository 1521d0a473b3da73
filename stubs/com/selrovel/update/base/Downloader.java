package com.selrovel.update.base;

/**
 * Stand-in for the update library's downloader contract, which the library's users hand in: it
 * fetches a URL into a folder and reports through the listener.
 */
public interface Downloader {

    void setListener(OnDownloaderListener listener);

    void download(String url, String dir, long size);

    void cancelDownload();

    interface OnDownloaderListener {

        void onDownloadProgress(int progress);

        void onDownloadError(int errCode, String errMsg);

        void onDownloadFinish(String filePath);
    }
}
