package com.selrovel.update.base;

import unnamed.UpdateResponse;

/**
 * Stand-in for the update library's request contract: asks the update server about an app key,
 * version and file MD5. A synchronized request returns the answer; another answers the end
 * listener.
 */
public interface UpdateRequest {

    boolean isSynchronized();

    void setRequestEndListener(UpdateRequestEndListener listener);

    UpdateResponse request(String appKey, String version, String md5);
}
