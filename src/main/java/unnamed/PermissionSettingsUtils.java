/*
 * Opens a settings screen where the user can grant a permission to this app. A static block picks
 * a vendor permission page once, from the device manufacturer. gotoPermissionPage then tries, in
 * order, a dedicated system page for a few special permissions, the vendor page and a default
 * page, stopping at the first one that starts. If none starts, a toast reports the failure; the
 * outcome is logged and returned.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.dingtalk.permission.compat.page.PermissionPage;

final public class PermissionSettingsUtils {

    // 用于处理不同rom的权限设置界面
    private static PermissionPage settingsPage = null;
    /**
     * The final fallback, tried when neither a special page nor the vendor page started.
     */
    private static final PermissionPage defaultPage = new DefaultPermissionPage();

    static {
        // String.valueOf turns a null MANUFACTURER into the text "null", so the switch cannot
        // throw; matching is exact and case-sensitive, and any other maker leaves settingsPage
        // null, so only the special and default pages are tried.
        switch (String.valueOf(Build.MANUFACTURER)) {
            case "Xiaomi":
                settingsPage = new XiaomiPermissionPage();
                break;
            case "Meizu":
                settingsPage = new MeizuPermissionPage();
                break;
            case "HUAWEI":
                settingsPage = new HuaweiPermissionPage();
                break;
            case "OPPO":
                settingsPage = new OppoPermissionPage();
                break;
        }
    }

    /**
     * 跳转到应用权限设置界面，先尝试权限对应的系统设置页，再尝试厂商权限页，最后使用默认页面
     *
     * @param context    Context
     * @param permission 标识是的哪个权限
     */
    public static boolean gotoPermissionPage(Context context, String permission) {

        if (context == null) {
            return false;
        }

        boolean gotoPermissionPageResult = false;
        // do/while(false) never loops; it is a block that each break leaves early once a page has
        // started.
        do {

            // Each special page needs the API level that introduced its settings action; below
            // that level the result stays false and the vendor page is tried. Example:
            // SYSTEM_ALERT_WINDOW on API 22 goes straight to settingsPage.
            if (!TextUtils.isEmpty(permission)) {

                // 针对特殊权限跳到应用独立的系统设置页面
                switch (permission) {
                    case Manifest.permission.SYSTEM_ALERT_WINDOW: // 悬浮窗权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Started unchecked: if no activity handles the action, startActivity
                            // throws and startPermissionIntent returns false.
                            gotoPermissionPageResult = startPermissionIntent(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + context.getPackageName())), false);
                        }
                        break;
                    case Manifest.permission.WRITE_SETTINGS: // 修改系统设置权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            gotoPermissionPageResult = startPermissionIntent(context,
                                    new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                            Uri.parse("package:" + context.getPackageName())), false);
                        }
                        break;
                    case Manifest.permission.REQUEST_INSTALL_PACKAGES: // 安装未知应用权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            gotoPermissionPageResult = startPermissionIntent(context, new Intent(
                                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                    Uri.parse("package:" + context.getPackageName())), false);
                        }
                        break;
                    default:
                        break;
                }
            }

            if (gotoPermissionPageResult) {
                break;
            }

            if (settingsPage != null) {
                // Vendor intents name a fixed component that may be absent, so only this call
                // passes check=true, which resolves the activity before starting it.
                gotoPermissionPageResult = startPermissionIntent(context, settingsPage.permissionPage(context), true);
                if (gotoPermissionPageResult) {
                    break;
                }
            }

            // The default page's result is final; no further fallback follows.
            gotoPermissionPageResult = startPermissionIntent(context, defaultPage.permissionPage(context), false);
        } while (false);

        if (!gotoPermissionPageResult) {
            // Reached only when every attempted page failed to start; the false return also lets
            // the caller react.
            Toast.makeText(context, R.string.dt_permission_goto_settings_failed, Toast.LENGTH_SHORT).show();
        }

        PermissionLogger.log("permission", null, "gotoPermissionPage, result=" + gotoPermissionPageResult);

        return gotoPermissionPageResult;
    }

    /**
     * Returns true once startActivity returns without throwing; a null intent or any Throwable
     * yields false. With check set, an unresolved component yields false without an attempt.
     * NEW_TASK lets a non-Activity context start the screen.
     */
    private static boolean startPermissionIntent(Context context, Intent intent, boolean check) {
        boolean result = false;
        if (null == intent) {
            return result;
        }

        try {
            if (check) {
                ActivityInfo ai = intent.resolveActivityInfo(context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                if (ai != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    result = true;
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                result = true;
            }
        } catch (Throwable ignore) {
        }
        return result;
    }
}
