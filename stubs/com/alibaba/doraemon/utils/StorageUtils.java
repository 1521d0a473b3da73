/*
 * Stand-in for the host framework's storage helpers (outside SDK).
 */
package com.alibaba.doraemon.utils;

import android.content.Context;

import java.io.File;

public final class StorageUtils {
    public enum FileType {
        OTHER
    }

    private StorageUtils() {
    }

    /** The app's external files folder for module/sub, made if missing; its path. */
    public static String getExternalFilesDir(Context context, String module, String sub, FileType type) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(new File(new File(base, module), sub), type.name().toLowerCase());
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
