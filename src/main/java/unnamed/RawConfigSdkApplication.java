/*
 * SdkApplication variant that also holds the RawConfig passed to setRawConfig and returns it from
 * getRawConfig; it is null until set.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

public final class RawConfigSdkApplication
    extends SdkApplication
    implements RawConfigHolder {

    @Override
    public final void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public final RawConfig getRawConfig() {
        return this.rawConfig;
    }

    private RawConfig rawConfig;

}
