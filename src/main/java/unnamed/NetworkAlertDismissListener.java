/*
 * Clears the owning StreamStatusListener's networkAlertShowing flag when the no-network alert
 * closes, so a later push error can show a new alert.
 */
package unnamed;

import android.content.DialogInterface;

final class NetworkAlertDismissListener implements DialogInterface.OnDismissListener {

    final StreamStatusListener listener;

    NetworkAlertDismissListener(StreamStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.networkAlertShowing = false;
    }
}
