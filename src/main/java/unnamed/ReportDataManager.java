/*
 * Keeps the latest report config in a volatile static field, set by ReportConfigCallback, and
 * uploads the local events in a range with no callback for the upload's outcome.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the calendar's usage report as the server's report config asks.
 */
public final class ReportDataManager {
    private static final ReportDataManager INSTANCE = new ReportDataManager();
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the long literal keeps the product in long arithmetic.
     */
    static final long ONE_DAY = 24L * 60 * 60 * 1000;

    private static volatile ReportConfigObject reportConfig;

    public static ReportDataManager getInstance() {
        return INSTANCE;
    }

    public static ReportConfigObject getReportConfig() {
        return reportConfig;
    }

    static void setReportConfig(ReportConfigObject config) {
        reportConfig = config;
    }

    /** True when a full day has passed since the given time. */
    public static boolean isMoreThanOneDay(long time) {
        // Example: a time 90,000,000 ms ago gives true and one 1,000 ms ago gives false; a future
        // time gives a negative gap and false.
        return AppUtils.currentTimeMillis() - time >= ONE_DAY;
    }

    /** Uploads one report entry per local event that starts in [startTime, endTime). */
    public void uploadReport(long startTime, long endTime) {
        CalendarDataCenter dataCenter = CalendarDataCenter.getInstance();
        List<ReportDataObject> data = new ArrayList<>();
        for (CalendarObject calendar : dataCenter.dataStore.calendarDao.queryInRange(null, startTime, endTime)) {
            // Events the range query returns that start before startTime are left out.
            if (calendar.startTime >= startTime) {
                ReportDataObject entry = new ReportDataObject();
                entry.action = "calendar_event";
                entry.time = calendar.startTime;
                data.add(entry);
            }
        }
        dataCenter.uploadReportData(data, null);
    }
}
