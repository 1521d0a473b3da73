/*
 * Registers a plugin settings menu item in the "selnotix-callsdk" group under "demo_menu". a()
 * builds the menu object, taking its title from the SDK name string resource, and getMenuObject
 * returns that object. Tapping the item opens SettingDetailActivity. The item is always enabled
 * and visible, and sorts at index 0.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.dingtalk.extension.action.MenuObject;
import com.alibaba.android.dingtalk.openapi.user.extensionpoint.EpSettingMenu;
import com.alibaba.android.dingtalk.openapi.user.model.SettingMenuObject;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.selnotix.callsdk.SettingDetailActivity;

@RegisterPlugin(groups = "selnotix-callsdk", value = "demo_menu")
public class DemoSettingMenu extends EpSettingMenu {

    @Override
    public void bindData(Object model) {

    }

    @Override
    public final void a(EpSettingMenu.SettingContext context) {
    }

    @Override
    public final SettingMenuObject a()
    {
        // The title is read from the SDK application's resources, so the bundle context must be
        // set before the menu is built.
        Application application = SdkApplication.getBundleContext().application;
        SettingMenuObject mo = new SettingMenuObject();
        mo.title = application.getResources().getString(ResourceIds.StringIds.selnotix_call_sdk_sdkname);
        return mo;
    }

    @Override
    public Integer getSortIndex() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        // Uses the tapped view's context to launch the settings screen.
        Context context = view.getContext();
        context.startActivity(new Intent(context, SettingDetailActivity.class));
    }

    /**
     * Builds a new object on each call rather than caching one.
     */
    @Override
    public MenuObject getMenuObject() {
        return a();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return true;
    }
}
