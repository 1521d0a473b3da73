/*
 * Opens the system wireless settings screen from the no-network alert's positive button, logging
 * instead of crashing if it cannot be started.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsClickListener implements DialogInterface.OnClickListener {

    final StreamStatusListener listener;

    WirelessSettingsClickListener(StreamStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        // Catching Throwable means a missing settings handler or any other failure only logs its
        // message.
        try {
            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
            listener.outer.activity.startActivity(intent);
        } catch (Throwable e) {
            HolmesLogger.log("nav to wireless settings failed, error=", e.getMessage());
        }
    }
}
