/*
 * Builds an explicit intent for a fixed vendor permission-manager activity and passes this app's
 * package name as the "packageName" extra; the caller resolves it before starting, since the
 * activity may be absent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.dingtalk.permission.compat.page.PermissionPage;

public final class HuaweiPermissionPage implements PermissionPage {
    @Override
    public Intent permissionPage(Context context) {
        return new Intent().setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")
                .putExtra("packageName", context.getPackageName());
    }
}
