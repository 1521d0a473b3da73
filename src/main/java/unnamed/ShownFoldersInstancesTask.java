/*
 * Queries the calendar DAO for the range, turns each CalendarObject into an InstanceShowObject,
 * and hands the list to the callback through ResultCallbacks.onSuccess.
 */
package unnamed;

import com.alibaba.android.calendar.data.object.InstanceShowObject;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the occurrences in [from, to) of every shown folder.
 */
public final class ShownFoldersInstancesTask implements Runnable {
    final LocalCalendarRepository repository;
    final long from;
    final long to;
    final Callback callback;

    public ShownFoldersInstancesTask(LocalCalendarRepository repository, long from, long to, Callback callback) {
        this.repository = repository;
        this.from = from;
        this.to = to;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<InstanceShowObject> instances = new ArrayList<>();
        // Null is passed as the first query argument; the output keeps the DAO's order because
        // items are appended as they come.
        for (CalendarObject calendar : repository.calendarDao.queryInRange(null, from, to)) {
            instances.add(calendar.toInstanceShowObject());
        }
        // Success is always reported, with an empty list when nothing falls in the range; an
        // exception from the query escapes run instead.
        ResultCallbacks.onSuccess(callback, instances);
    }
}
