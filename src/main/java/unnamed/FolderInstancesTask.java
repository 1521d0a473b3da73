/*
 * Queries the folder's calendar rows in the time range through the repository's DAO. Each row
 * becomes a display object, in the order returned, and the list goes to the callback.
 */
package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.android.calendar.data.object.InstanceShowObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the occurrences in [from, to) of one folder.
 */
public final class FolderInstancesTask implements Runnable {
    final LocalCalendarRepository repository;
    final SingleCallback callback;
    final long from;
    final long to;
    final String folderId;

    public FolderInstancesTask(LocalCalendarRepository repository, SingleCallback callback, long from, long to, String folderId) {
        this.repository = repository;
        this.callback = callback;
        this.from = from;
        this.to = to;
        this.folderId = folderId;
    }

    @Override
    public void run() {
        List<InstanceShowObject> instances = new ArrayList<>();
        for (CalendarObject calendar : repository.calendarDao.queryInRange(folderId, from, to)) {
            instances.add(calendar.toInstanceShowObject());
        }
        // The callback gets a non-null list, which is empty when no rows match.
        callback.onResult(instances);
    }
}
