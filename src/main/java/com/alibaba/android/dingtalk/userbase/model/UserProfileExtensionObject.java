/*
 * Maps a wire org profile to an object with primitive ids. fromIDLModel does the mapping and
 * fromIDLModelSafe hands the result to a listener.
 */
package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * A user's profile in one organisation.
 */
public class UserProfileExtensionObject {
    public long uid;
    public long orgId;
    public String corpId;
    public String staffId;
    public String mobile;
    public String orgUserName;
    public String title;
    /** The server's dynamic-UI description of the profile's extra fields, as JSON. */
    public String dynamicUI;

    /** Null for a null model. */
    public static UserProfileExtensionObject fromIDLModel(UserProfileExtensionModel model) {
        if (model == null) {
            return null;
        }
        UserProfileExtensionObject extension = new UserProfileExtensionObject();
        // Null ids become 0. The strings are copied as they are, nulls included.
        extension.uid = model.uid == null ? 0 : model.uid;
        extension.orgId = model.orgId == null ? 0 : model.orgId;
        extension.corpId = model.corpId;
        extension.staffId = model.staffId;
        extension.mobile = model.mobile;
        extension.orgUserName = model.orgUserName;
        extension.title = model.title;
        // dynamicUI isn't set from the model and stays null here.
        return extension;
    }

    public static void fromIDLModelSafe(UserProfileExtensionModel model, ApiEventListener<UserProfileExtensionObject> listener) {
        // Always calls onDataReceived, even with null; onException is never called. A null
        // listener throws.
        listener.onDataReceived(fromIDLModel(model));
    }
}
