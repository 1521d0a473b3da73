/*
 * Holds no state; every call asks DeviceCompat again, so the answer always matches that helper's.
 */
package unnamed;

/**
 * The scoped-storage switch of video compression under the TaoPai encoder's name; see DeviceCompat.
 */
public final class CompressionSwitch {

    private CompressionSwitch() {
    }

    public static boolean isDisallowOnQEnabled() {
        return DeviceCompat.isScopedStorageEnforced();
    }
}
