/*
 * The server form of one setting; CloudSettingConverter.fromModel copies it field by field.
 */
package com.alibaba.wukong.idl.setting.models;

public class CloudSettingModel {

    public String moduleName;
    public String key;
    public String value;
}
