package com.alibaba.dingtalk.launcherbase;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Stand-in for the main module's interface: its config switches are read from the config service.
 */
public class MainModuleInterface {

    private static final MainModuleInterface INSTANCE = new MainModuleInterface();

    public static MainModuleInterface getInstance() {
        return INSTANCE;
    }

    public boolean getConfigSwitch(String group, String key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getGroupSwitch(group, key, defaultValue, true);
    }
}
