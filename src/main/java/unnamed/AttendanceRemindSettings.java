/*
 * Reads the hide flag from preferences, false by default, and encodes a flag as "1" or "0" for
 * extension values.
 */
package unnamed;

/** Whether the user hides the attendance reminder of shared and open conferences. */
public final class AttendanceRemindSettings {
    public static boolean load() {
        return PreferenceUtils.getBoolean("hide_attendance_remind", false);
    }

    public static String toExtValue(boolean hidden) {
        return hidden ? "1" : "0";
    }
}
