/*
 * Wraps Environment.isExternalStorageLegacy, a method present only from API level 29.
 */
package unnamed;

import android.os.Environment;

/**
 * Whether the app still has legacy (not scoped) external storage.
 */
public final class StorageHelper {

    private StorageHelper() {
    }

    public static boolean isLegacyStorage() {
        return Environment.isExternalStorageLegacy();
    }
}
