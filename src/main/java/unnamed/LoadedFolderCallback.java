/*
 * Callback for loading one folder from the server. On success the folder is written locally as a
 * one-element list, and listeners are told with only the last flag set. A failure is only logged
 * with the folder id and code.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.Collections;

/**
 * Stores the folder loaded from the server.
 */
public final class LoadedFolderCallback implements Callback<FolderObject> {
    final CalendarSyncProcessor processor;
    final String folderId;

    public LoadedFolderCallback(CalendarSyncProcessor processor, String folderId) {
        this.processor = processor;
        this.folderId = folderId;
    }

    @Override
    public void onSuccess(FolderObject folder) {
        processor.repository.calendarDao.saveFolders(Collections.singletonList(folder));
        processor.notifyChanged(null, null, null, true);
    }

    @Override
    public void onException(String code, String reason) {
        AppLogger.log("[CalendarSyncProcessor]loadFolder ", folderId, " failed code=", code);
    }

    @Override
    public void onProgress(FolderObject data, int progress) {
    }
}
