/*
 * Maps a permission name to localized title and description text for its rationale card. A static
 * table pairs each supported permission with two string resource ids; getReason resolves both
 * through the given Context and wraps them, together with the permission, in a PermissionReason.
 * Read and write variants of storage, contacts and calendar share the same strings, so their
 * reasons compare equal.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

final public class PermissionReasonProvider {

    /**
     * The key is the permission name; first is the title string id and second the description id.
     * The table is filled once in the static block and is only read afterwards.
     */
    private static final Map<String, Pair<Integer, Integer>> reasons = new HashMap();

    static {
        reasons.put(Manifest.permission.ACCESS_FINE_LOCATION, new Pair(R.string.dt_permission_location_reason_title, R.string.dt_permission_location_reason));
        reasons.put(Manifest.permission.RECORD_AUDIO, new Pair(R.string.dt_permission_microphone_reason_title, R.string.dt_permission_microphone_des));
        reasons.put(Manifest.permission.CAMERA, new Pair(R.string.dt_permission_camera_reason_title, R.string.dt_permission_camera_reason));
        reasons.put(Manifest.permission.READ_EXTERNAL_STORAGE, new Pair(R.string.dt_permission_storage_reason_title, R.string.dt_permission_storage_reason));
        reasons.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new Pair(R.string.dt_permission_storage_reason_title, R.string.dt_permission_storage_reason));
        reasons.put(Manifest.permission.CALL_PHONE, new Pair(R.string.dt_permission_tel_reasion_title, R.string.dt_permission_tel_reason));
        reasons.put(Manifest.permission.READ_PHONE_STATE, new Pair(R.string.dt_permission_phone_state_reason_title, R.string.dt_permission_phone_state_reason));
        reasons.put(Manifest.permission.WRITE_CONTACTS, new Pair(R.string.dt_permission_contact_reason_title, R.string.dt_permission_contact_des));
        reasons.put(Manifest.permission.READ_CONTACTS, new Pair(R.string.dt_permission_contact_reason_title, R.string.dt_permission_contact_des));
        reasons.put(Manifest.permission.WRITE_CALENDAR, new Pair(R.string.dt_permission_calender_reason_title, R.string.dt_permission_calender_reason));
        reasons.put(Manifest.permission.READ_CALENDAR, new Pair(R.string.dt_permission_calender_reason_title, R.string.dt_permission_calender_reason));
    }

    /**
     * Returns null for a null context or for a permission missing from the table, such as SEND_SMS
     * or a null name, so callers must skip null. Example: CAMERA resolves to the camera title and
     * reason strings.
     */
    public static PermissionReason getReason(Context context, String permission) {
        if (context == null) {
            return null;
        }

        PermissionReason Result = null;
        Pair<Integer, Integer> stringPair = reasons.get(permission);
        if (stringPair != null) {
            String titleStr = context.getString(stringPair.first);
            String descriptionStr = context.getString(stringPair.second);

            Result = new PermissionReason(titleStr, descriptionStr, permission);
        }

        return Result;
    }
}
