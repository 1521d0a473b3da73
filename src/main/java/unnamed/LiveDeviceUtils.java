/*
 * Reports which live features the device's hardware can support.
 */
package unnamed;

import android.content.pm.PackageManager;

/**
 * What the device can do for the live features.
 */
public final class LiveDeviceUtils {

    private LiveDeviceUtils() {
    }

    /**
     * Link mic sends the audience's camera and microphone, so the device needs both.
     */
    public static boolean isLinkMicSupported() {
        PackageManager pm = AppContext.getInstance().getContext().getPackageManager();
        // The camera and microphone must both be present; a device with only one of them gets
        // false.
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) && pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }
}
