/*
 * Reads any switch in the "general" group by the caller's key, treating an unset key as enabled.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * 通用版判断工具
 */
public final class GeneralConfigUtils
{
    /**
     * 是否开启某个开关，通用版，默认开启
     */
    public static boolean isGeneralSwitchEnabled(String key)
    {
        return GaeaConfigInterface.isEnabled(GaeaConfigInterface.getInstance(), "general", key, true);
    }
}
