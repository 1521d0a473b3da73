package unnamed;

public final class CalendarDataCenter$35 implements Runnable {
    final CalendarDataCenter dataCenterRef;

    public CalendarDataCenter$35(CalendarDataCenter dataCenterRef) {
        this.dataCenterRef = dataCenterRef;
    }

    @Override
    public final void run() {
        // The table is dropped only if it is present, so repeated runs do not fail.
        this.dataCenterRef.dataStore.calendarDao.dropCalendarPreTableIfExists();
    }
}
