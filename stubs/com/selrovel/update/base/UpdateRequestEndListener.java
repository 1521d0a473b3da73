package com.selrovel.update.base;

import unnamed.UpdateResponse;

/**
 * Stand-in for the update library's callback of a request that answers later.
 */
public interface UpdateRequestEndListener {

    void onRequestEnd(UpdateResponse response, int result);
}
