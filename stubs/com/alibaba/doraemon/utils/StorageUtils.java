package com.alibaba.doraemon.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the maker's base library: folders of the app's external files.
 */
public class StorageUtils {

    public enum FileType {
        OTHER
    }

    /**
     * The folder module/sub under the app's external files, made when missing.
     */
    public static String getExternalFilesDir(Context context, String module, String sub, FileType type) {
        File dir = new File(context.getExternalFilesDir(null), module + File.separator + sub);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
