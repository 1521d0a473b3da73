package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;

/**
 * Gives the mail folders held.
 */
public final class AliMailFolderManager$8 implements Runnable {
    final AliMailFolderManager manager;
    final SingleCallback callback;

    public AliMailFolderManager$8(AliMailFolderManager manager, SingleCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.queryFolders(callback);
    }
}
