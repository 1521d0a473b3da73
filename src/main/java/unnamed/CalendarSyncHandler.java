/*
 * Registers with the sync engine for a single topic, chosen by the constructor flag. Each
 * delivered batch is first queued in CalendarSyncManager. CalendarDataCenter is then asked to sync
 * that topic and is given the engine's ack.
 */
package unnamed;

import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncDataHandler;

import java.util.List;

/**
 * Takes the calendar's unique events from the sync engine: those of the calendar topic or of the
 * change topic. They are applied at once and the delivery acknowledged once applied.
 */
public final class CalendarSyncHandler extends SyncDataHandler<UniqueEventObject> {
    public static final int BIZ_TYPE_CALENDAR = 3601;
    public static final int BIZ_TYPE_CHANGE = 3602;

    private final boolean changes;

    public CalendarSyncHandler(boolean changes) {
        // The flag picks one business type, so covering both topics takes two instances, one with
        // each flag value.
        super("4", changes ? BIZ_TYPE_CHANGE : BIZ_TYPE_CALENDAR, UniqueEventObject.class);
        this.changes = changes;
    }

    @Override
    public void onReceived(List<UniqueEventObject> dataList, SyncAck ack) {
        // The batch is queued first, so the pending list already holds it when the data center is
        // called.
        CalendarSyncManager.getInstance().onSyncDataReceived(dataList, changes);
        if (changes) {
            CalendarDataCenter.getInstance().syncCalendarChanges(ack);
        } else {
            CalendarDataCenter.getInstance().syncCalendarData(ack);
        }
    }
}
