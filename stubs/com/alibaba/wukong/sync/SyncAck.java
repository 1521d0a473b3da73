/*
 * Stand-in for the IM SDK's sync acknowledgement (outside SDK): the sync engine hands one in with
 * each delivery and is told by success() that the data was applied.
 */
package com.alibaba.wukong.sync;

public interface SyncAck {
    void success();
}
