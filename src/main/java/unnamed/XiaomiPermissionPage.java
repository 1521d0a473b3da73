/*
 * Builds the intent for the vendor's app-permission editor action, passing this app's package name
 * as extra_pkgname.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.dingtalk.permission.compat.page.PermissionPage;

public final class XiaomiPermissionPage implements PermissionPage {
    @Override
    public Intent permissionPage(Context context) {
        return new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.getPackageName());
    }
}
