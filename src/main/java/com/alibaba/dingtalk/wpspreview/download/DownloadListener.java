/*
 * Each event has its own method, so an implementer handles progress counts, the written file's
 * path and a failure code with its message separately.
 */
package com.alibaba.dingtalk.wpspreview.download;

/**
 * Hears how a document download goes: its progress, the path of the written file, or the failure.
 */
public interface DownloadListener {

    void onProgress(long total, long current);

    void onSuccess(String filePath);

    void onFail(String code, String message);
}
