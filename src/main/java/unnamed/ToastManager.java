/*
 * Both show paths end in ToastHelper.showToast with the application object; showRes first resolves
 * its text through ResourceStrings.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Shows short toasts on the main thread. Reached as {@code ToastManager.instance.get()} and as
 * {@code ToastManager.Holder.getInstance()}: one manager.
 */
public final class ToastManager {
    /**
     * The AtomicReference lets the shared manager be swapped, and Holder returns whatever it holds
     * at that moment.
     */
    public static final AtomicReference<ToastManager> instance = new AtomicReference<>(new ToastManager());

    public static final class Holder {
        public static ToastManager getInstance() {
            return instance.get();
        }
    }

    public void show(String text) {
        ToastHelper.showToast(text, AppContext.getInstance().getApplication());
    }

    public void showRes(int resId) {
        show(ResourceStrings.getString(resId));
    }
}
