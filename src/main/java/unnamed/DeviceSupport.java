/*
 * Returns StorageHelper.isLegacyStorage() directly with no other check; the private constructor
 * prevents instances.
 */
package unnamed;

/**
 * Whether the device's storage lets the TaoPai encoder compress; see StorageHelper.
 */
public final class DeviceSupport {

    private DeviceSupport() {
    }

    public static boolean isCompressionSupported() {
        return StorageHelper.isLegacyStorage();
    }
}
