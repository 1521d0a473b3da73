/*
 * Asks the data center's calendarDao to drop the pre table; it takes no input beyond the data
 * center and reports no result.
 */
package unnamed;

public final class DropCalendarPreTableTask implements Runnable {
    final CalendarDataCenter dataCenterRef;

    public DropCalendarPreTableTask(CalendarDataCenter dataCenterRef) {
        this.dataCenterRef = dataCenterRef;
    }

    @Override
    public final void run() {
        // The table is dropped only if it is present, so repeated runs do not fail.
        this.dataCenterRef.dataStore.calendarDao.dropCalendarPreTableIfExists();
    }
}
