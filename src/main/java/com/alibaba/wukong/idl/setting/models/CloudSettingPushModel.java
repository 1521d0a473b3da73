/*
 * A pushed batch of settings with the latest version number, which is boxed.
 */
package com.alibaba.wukong.idl.setting.models;

import java.util.List;

public class CloudSettingPushModel {

    public List<CloudSettingModel> cloudSettings;
    public Long latestVersion;
}
