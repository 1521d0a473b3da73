/* Stand-in for the host program's plug-in API: the extension point through which a plug-in adds
 * an entry to the host's settings page. */
package com.alibaba.android.dingtalk.openapi.user.extensionpoint;

import android.view.View;

import com.alibaba.android.dingtalk.extension.action.MenuObject;
import com.alibaba.android.dingtalk.openapi.user.model.SettingMenuObject;

public abstract class EpSettingMenu {

    /** What the settings page tells its entries about itself. */
    public static class SettingContext {
    }

    public abstract void bindData(Object model);

    public abstract void a(SettingContext context);

    public abstract SettingMenuObject a();

    public abstract Integer getSortIndex();

    public abstract void onClick(View view);

    public abstract MenuObject getMenuObject();

    public abstract boolean isEnabled();

    public abstract boolean isVisible();
}
