/*
 * Ends an upload with the new media id or a failure message.
 */
package com.alibaba.wukong.auth;

public interface UploadCallback {

    void onSuccess(String mediaId);

    void onFail(String msg);
}
