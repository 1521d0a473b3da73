/*
 * Calls success on the held ack when there is one and does nothing for null.
 */
package unnamed;

import com.alibaba.wukong.sync.SyncAck;

/**
 * Acknowledges the sync delivery once its data is applied; there is no ack for a local start.
 */
public final class SyncAckTask implements Runnable {
    final CalendarSyncProcessor processor;
    final SyncAck ack;

    public SyncAckTask(CalendarSyncProcessor processor, SyncAck ack) {
        this.processor = processor;
        this.ack = ack;
    }

    @Override
    public void run() {
        if (ack != null) {
            // Each run acks once, so running the same task twice acks twice.
            ack.success();
        }
    }
}
