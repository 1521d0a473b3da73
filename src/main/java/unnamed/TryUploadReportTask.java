/*
 * Runs one step of report handling for the ReportDataManager singleton. When the report config is
 * missing or expired, it may schedule GetReportConfigTask with a ReportConfigCallback on the data
 * center's reportExecutor. When the config is current and enabled, it asks the manager to upload
 * the window from startTime to endTime. A fetch and an upload never happen in the same run.
 */
package unnamed;

public final class TryUploadReportTask implements Runnable {
    final CalendarDataCenter dataCenterRef;

    public TryUploadReportTask(CalendarDataCenter dataCenterRef) {
        this.dataCenterRef = dataCenterRef;
    }

    @Override
    public final void run() {
        ReportDataManager reportDataManager = ReportDataManager.getInstance();
        AppLogger.log("[CalendarReportDataManager] tryUploadReport");
        // A config whose expireTime equals the current millisecond is still used; only a null
        // config or a strictly earlier expireTime leads to a refresh.
        ReportConfigObject reportConfig = ReportDataManager.getReportConfig();
        // The config is fetched only when it is missing or expired, and at most once per day. The
        // request time is stored before the RPC, so a failed request still waits a day before the
        // next try.
        if (reportConfig == null || reportConfig.expireTime < AppUtils.currentTimeMillis()) {
            if (ReportDataManager.isMoreThanOneDay(PreferenceUtils.getLong("pref_key_calendar_report_config_rpc_request_time", 0L))) {
                ReportConfigCallback reportConfigCallback = new ReportConfigCallback(reportDataManager);
                PreferenceUtils.putLong("pref_key_calendar_report_config_rpc_request_time", AppUtils.currentTimeMillis());
                // The executor and the task both take the CalendarDataCenter singleton.
                CalendarDataCenter dataCenter = CalendarDataCenter.getInstance();
                dataCenter.reportExecutor.execute(new GetReportConfigTask(dataCenter, reportConfigCallback));
                // The fetched config is only used by a later run, so this run uploads nothing.
                return;
            }
            AppLogger.log("[CalendarReportDataManager] checkIfRequestReportConfig request report config is not more than one day.");
            return;
        }
        AppLogger.log("[CalendarReportDataManager] tryUploadReport reportConfigObject=", reportConfig.toString());
        // A disabled config uploads nothing. A valid config is used without any new RPC.
        if (reportConfig.enabled) {
            reportDataManager.uploadReport(reportConfig.startTime, reportConfig.endTime);
        }
    }
}
