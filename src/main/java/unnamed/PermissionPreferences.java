package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.dingtalk.permission.compat.util.rimet.PermissionInterface;

/**
 * The app's store for the permission library's marks: its own preferences file.
 */
public final class PermissionPreferences implements PermissionInterface {
    private final SharedPreferences preferences;

    public PermissionPreferences(Context context) {
        preferences = context.getSharedPreferences("permission_compat", Context.MODE_PRIVATE);
    }

    @Override
    public long getSpLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void setSpLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
