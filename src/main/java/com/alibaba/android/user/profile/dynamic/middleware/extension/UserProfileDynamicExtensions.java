/*
 * Registers the "user_profile_dynamic" container and exposes its slot for organization info items,
 * backed by a raw config. The single instance, created lazily, reads its initial config from the
 * factory; the framework can replace it through setRawConfig. getUserOrgInfoItems reads the slot's
 * items from the current config. getReqContext builds the request context tagged with this
 * module's source name.
 */
package com.alibaba.android.user.profile.dynamic.middleware.extension;

import com.alibaba.android.dingtalk.userbase.model.ContextObject;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterContainer;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

import java.io.Serializable;
import java.util.List;

import unnamed.DynamicConfigReader;
import unnamed.ProfileOrgInfoItem;
import unnamed.ProfileSwitchConfig;
import unnamed.RawConfigFactory;

@RegisterContainer("user_profile_dynamic")
public class UserProfileDynamicExtensions implements RawConfigHolder, Serializable {

    /**
     * Read once when the class loads; later changes to the switch are not seen unless this field
     * is reassigned.
     */
    public static boolean mEnableDynamicProfile = ProfileSwitchConfig.isDynamicProfileEnabled();

    public static final String SOURCE = "UserProfile";

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.mRawConfig = rawConfig;
    }

    /**
     * 构造请求扩展点的context对象
     */
    public static ContextObject getReqContext() {
        // A new context is built on every call, with only source set.
        ContextObject ctx = new ContextObject();
        ctx.source = SOURCE;
        return ctx;
    }

    @Override
    public RawConfig getRawConfig() {
        return mRawConfig;
    }

    private RawConfig mRawConfig;
    private static volatile UserProfileDynamicExtensions mInstance = null;

    private UserProfileDynamicExtensions() {
        // If the factory instance is missing, the config starts as null until setRawConfig
        // supplies one.
        mRawConfig = null == RawConfigFactory.getInstance() ? null : RawConfigFactory.getInstance().getConfig
                ("user_profile_dynamic");
    }

    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "profile_user_orgInfo_items")
    public List getUserOrgInfoItems() {
        // The read uses mRawConfig as it is at call time, so a config set later through
        // setRawConfig applies from then on.
        return DynamicConfigReader.read(mRawConfig, "profile_user_orgInfo_items", this, "", ProfileOrgInfoItem.class);
    }

    public static UserProfileDynamicExtensions getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from both
        // creating one.
        if (null == mInstance) {
            synchronized (UserProfileDynamicExtensions.class) {
                if (null == mInstance) {
                    mInstance = new UserProfileDynamicExtensions();
                }
            }
        }
        return mInstance;
    }
}
