package com.selrovel.update.base;

import unnamed.UpdateManager;
import unnamed.UpdateResponse;

/**
 * Stand-in for the update library's listener contract: what an update check and its download
 * report.
 */
public interface OnUpdateListener {

    void onRequestResult(UpdateResponse response, UpdateManager.UpdateResult result, int code);

    void onDownloadProgress(int progress);

    void onDownloadError(int errCode, String errMsg);

    void onDownloadFinish(String filePath);
}
