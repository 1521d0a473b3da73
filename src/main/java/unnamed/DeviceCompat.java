/*
 * Reads the flag from GaeaConfigInterface under the GENERAL module with key
 * video_compress_disallow_on_q_android; the first true is the default when no value is set.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;

/**
 * Whether video compression honours Android 10's scoped storage (remote switch, on by default).
 */
public final class DeviceCompat {

    private DeviceCompat() {
    }

    public static boolean isScopedStorageEnforced() {
        return GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "video_compress_disallow_on_q_android", true, true);
    }
}
