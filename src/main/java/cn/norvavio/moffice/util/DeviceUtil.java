/*
 * Checks whether the device prefers 64-bit ARM by looking only at the first and most preferred ABI
 * in the list.
 */
package cn.norvavio.moffice.util;

import android.os.Build;

/**
 * What the device is.
 */
public final class DeviceUtil {

    private DeviceUtil() {}

    /** Whether the device's preferred ABI is arm64-v8a. */
    public static boolean isArm64v8a() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && "arm64-v8a".equals(abis[0]);
    }
}
