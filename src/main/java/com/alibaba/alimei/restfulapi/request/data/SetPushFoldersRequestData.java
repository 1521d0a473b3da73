/*
 * Groups the per-folder push settings that a request carries.
 */
package com.alibaba.alimei.restfulapi.request.data;

/**
 * Request data that sets the push settings of folders.
 */
public class SetPushFoldersRequestData {

    public static class FolderPushSetting {
    }
}
