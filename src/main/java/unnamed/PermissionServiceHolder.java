/*
 * Supplies the permission module's PermissionInterface, which stores longs in the app's
 * "permission" preferences, the file PermissionConfig also reads.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalk.permission.compat.util.rimet.PermissionInterface;

/**
 * The permission module's services: its stored values live in the app's preferences.
 */
public final class PermissionServiceHolder {

    private static final PermissionServiceHolder INSTANCE = new PermissionServiceHolder();

    public final PermissionInterface permissionInterface = new PermissionInterface() {
        @Override
        public long getSpLong(String key, long defaultValue) {
            return AppContext.getInstance().getContext().getSharedPreferences("permission", Context.MODE_PRIVATE).getLong(key, defaultValue);
        }

        @Override
        public void setSpLong(String key, long value) {
            // apply() updates the in-memory preferences at once and writes to disk later, so a
            // following getSpLong already sees the value.
            AppContext.getInstance().getContext().getSharedPreferences("permission", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
        }
    };

    public static PermissionServiceHolder getInstance() {
        return INSTANCE;
    }
}
