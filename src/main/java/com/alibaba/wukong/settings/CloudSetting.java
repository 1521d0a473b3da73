/*
 * The local form of a setting; CloudSettingConverter.fromModel fills its public fields.
 */
package com.alibaba.wukong.settings;

/**
 * One cloud setting: a value under a key of a module.
 */
public class CloudSetting {

    public String moduleName;
    public String key;
    public String value;
}
