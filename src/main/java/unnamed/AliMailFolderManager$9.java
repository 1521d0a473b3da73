package unnamed;

import com.alibaba.wukong.Callback;

import java.util.ArrayList;

/**
 * Takes the mail account's folder list again, then gives it to the callback.
 */
public final class AliMailFolderManager$9 implements Runnable {
    final AliMailFolderManager manager;
    final Callback callback;

    public AliMailFolderManager$9(AliMailFolderManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        new AliMailFolderManager$2(manager).run();
        synchronized (manager.folders) {
            ResultCallbacks.onSuccess(callback, new ArrayList<>(manager.folders));
        }
    }
}
