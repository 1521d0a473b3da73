package com.alibaba.wukong.sync;

/**
 * Stand-in for the sync engine's ack handle: a handler calls success() once it has taken a batch.
 */
public interface SyncAck {

    void success();
}
