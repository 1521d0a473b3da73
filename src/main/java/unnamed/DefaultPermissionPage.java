/*
 * Builds an Intent for Settings.ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI made from
 * the given context's package name, so the page shown is that package's details.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.android.dingtalk.permission.compat.page.PermissionPage;

/**
 * The system's details page of this app, which every device has.
 */
public final class DefaultPermissionPage implements PermissionPage {
    @Override
    public Intent permissionPage(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }
}
