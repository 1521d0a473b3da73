/*
 * format divides a byte count by 1024 for each unit step. The storage helpers read the primary
 * external storage, and each has a second name that simply calls the first.
 */
package unnamed;

import android.os.Environment;

import java.util.Locale;

/**
 * Shows a byte count in B, KB, MB or GB, and tells the external storage's state and free space.
 */
public final class FileSizeFormatter {

    private FileSizeFormatter() {}

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // 1536 gives 1.5 and stays in KB, printed "1.5KB". 3145728 gives 3072.0, then 3.0, printed
        // "3.0MB". Past 1024 GB the loop stops at GB and the number just grows.
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardAvailable() {
        return isSdcardAvailable();
    }

    /** Free bytes of the external storage. */
    public static long getAvailableSize() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }

    public static long getFreeSpace() {
        return getAvailableSize();
    }
}
