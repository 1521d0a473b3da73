/*
 * A null or empty room id gives null rather than a bare prefix; "r1" becomes "room:r1".
 */
package unnamed;

import android.text.TextUtils;

/** The licence a conference is created under: the meeting room it is booked in, if any. */
public final class ConfLicenseUtils {
    public static String fromRoom(String roomId) {
        return TextUtils.isEmpty(roomId) ? null : StringUtils.concat("room:", roomId);
    }
}
