/*
 * Copies the module name, key and value of a server setting model into a new CloudSetting, field
 * by field; a null model throws NullPointerException.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.idl.setting.models.CloudSettingModel;
import com.alibaba.wukong.settings.CloudSetting;

public class CloudSettingConverter {

    public static CloudSetting fromModel(CloudSettingModel model) {
        CloudSetting setting = new CloudSetting();
        setting.moduleName = model.moduleName;
        setting.key = model.key;
        setting.value = model.value;
        return setting;
    }
}
