/*
 * Formats a message and key-value pairs as "[message]" followed by CommonUtils' appended string
 * and writes the result to CategoryLogger, under "general" by default. logPopError also sends it
 * to the Android error log under "home_pop".
 */
package unnamed;

import android.util.Log;

import com.alibaba.doraemon.utils.CommonUtils;

public final class GeneralLogger
{
    public static void log(String message, Object... keyValues)
    {
        log("general", message, keyValues);
    }

    public static void log(String categoryName, String message, Object[] keyValues)
    {
        CategoryLogger.log(categoryName, message, StringUtils.concat("[", message, "]", CommonUtils.getAppendString(keyValues)));
    }

    public static void logPopError(String message, Object... keyValues)
    {
        String append = StringUtils.concat("[", message, "]", CommonUtils.getAppendString(keyValues));
        CategoryLogger.log("home_pop", message, append);
        Log.e("home_pop", append, null);
    }
}
