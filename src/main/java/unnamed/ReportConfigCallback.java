/*
 * Receives the report config. It is stored before enabled is checked, so getReportConfig returns
 * the latest config even when uploads are off; a failure only logs the code and leaves the stored
 * config as it was.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Keeps the report config from the server and uploads the report when it is enabled.
 */
public final class ReportConfigCallback implements Callback<ReportConfigObject> {
    final ReportDataManager manager;

    public ReportConfigCallback(ReportDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ReportConfigObject config) {
        ReportDataManager.setReportConfig(config);
        // config must not be null here, since enabled is read without a check.
        if (config.enabled) {
            manager.uploadReport(config.startTime, config.endTime);
        }
    }

    @Override
    public void onException(String code, String reason) {
        AppLogger.log("[CalendarReportDataManager] get report config failed code=", code);
    }

    @Override
    public void onProgress(ReportConfigObject data, int progress) {
    }
}
