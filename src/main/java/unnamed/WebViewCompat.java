/*
 * On API 25 through 29, when a boolean config key allows it, asks WebViewFactory, via reflection,
 * for the WebView provider's context and adds that package's APK path to the app's AssetManager as
 * a shared library. The path and result are logged. Each call repeats this until one throws; the
 * failed flag then stops the config from being read, and later calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;

import java.lang.reflect.Method;

public final class WebViewCompat {

    private static boolean failed = false;

    public static void compat() {
        try {
            // Together the two checks accept API 25 through 29 inclusive.
            boolean lessN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
            boolean onlyN = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q;
            boolean compatEnabled = false;
            if (lessN && onlyN && !failed) {
                String key = "web_view_not_found_compat_android";
                compatEnabled = GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), key, false, true);
            }
            if (compatEnabled) {
                Class<?> clazz = Class.forName("android.webkit.WebViewFactory");
                Method method = clazz.getDeclaredMethod("getWebViewContextAndSetProvider");
                method.setAccessible(true);
                Context context = (Context) method.invoke(null);
                String sourceDir = context.getApplicationInfo().sourceDir;

                context = AppContext.getInstance().getContext();
                Method method2 = AssetManager.class.getMethod("addAssetPathAsSharedLibrary", String.class);
                // The return value is only logged, never checked.
                Object result = method2.invoke(context.getAssets(), sourceDir);
                CategoryLogger.log("dingtalkbase", null, StringUtils.concat("WebViewCompat.compat sourceDir=", sourceDir + ", result=" + result));
            }
        } catch (Throwable e) {
            failed = true;
            CategoryLogger.log("dingtalkbase", null, StringUtils.concat("WebViewCompat.compat error=", e.getMessage()));
        }
    }
}
