/*
 * Hears changed settings as a list of CloudSetting values.
 */
package com.alibaba.wukong.settings;

import java.util.List;

public interface CloudSettingListener {

    void onChanged(List<CloudSetting> settings);
}
