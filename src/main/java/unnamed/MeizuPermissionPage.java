/*
 * Builds an Intent for a vendor security page, with a fixed action and this app's package name
 * under the packageName extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.dingtalk.permission.compat.page.PermissionPage;

public final class MeizuPermissionPage implements PermissionPage {
    @Override
    public Intent permissionPage(Context context) {
        return new Intent("com.meizu.safe.security.SHOW_APPSEC").putExtra("packageName", context.getPackageName());
    }
}
