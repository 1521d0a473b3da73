/*
 * Starts calendar sync by account type. Server-merged mail accounts only log. Accounts that
 * isAlibabaUser accepts get their selected mail folders' events saved on the folder thread. All
 * other accounts hand sync to MailCalendarInterface.
 */
package unnamed;

import com.alibaba.dingtalk.cmailbase.calendar.MailCalendarInterface;

public final class StartSyncCalendarTask implements Runnable {
    final CalendarDataCenter dataCenterRef;

    public StartSyncCalendarTask(CalendarDataCenter dataCenterRef) {
        this.dataCenterRef = dataCenterRef;
    }

    @Override
    public final void run() {
        // Account type picks exactly one path. Server-merged mail is checked first and only logs.
        if (AccountTypeChecker.isServerMergedMail()) {
            AppLogger.log("[CalendarDataCenter]startSyncCalendar server merged mail");
        } else if (AccountTypeChecker.isAlibabaUser()) {
            AliMailFolderManager folderManager = AliMailFolderManager.getInstance();
            // The folder manager singleton goes to SaveSelectedMailFolderEventsTask, which runs on
            // the data center's folder thread, not on this one.
            CalendarDataCenter.getInstance().runOnFolderThread(new SaveSelectedMailFolderEventsTask(folderManager));
        } else {
            AppLogger.log("[CalendarDataCenter]startSyncCalendar non alibaba user.");
            // Non-Alibaba accounts delegate to the mail calendar implementation.
            MailCalendarInterface.getImpl().syncCalendars();
        }
    }
}
