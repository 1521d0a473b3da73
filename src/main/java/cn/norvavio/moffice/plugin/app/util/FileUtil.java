/*
 * Installs plugin files. unzipFile streams each zip entry to disk through copy, which also backs
 * copyFile, and adds up the bytes written. The other helpers give the private native-library
 * folder, take the last component of a path, and rename with File.renameTo, which returns false on
 * failure instead of throwing.
 */
package cn.norvavio.moffice.plugin.app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File work of the plugin installer.
 */
public final class FileUtil {

    private FileUtil() {}

    /**
     * Unpacks the zip into dir and returns the number of bytes written; 0 or less on failure (an
     * unreadable zip, or an entry that would land outside dir).
     */
    public static long unzipFile(String zipPath, String dir) {
        long written = 0;
        File root = new File(dir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            // The trailing separator makes the check match whole folders. With dir /data/p, an
            // entry ../evil resolves to /data/evil and an entry ../p2/x resolves to /data/p2/x,
            // and both return -1.
            String rootPath = root.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    return -1;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry can come before the entry for its folder, so the parent folders are
                // made here as well.
                target.getParentFile().mkdirs();
                written += copy(in, target);
            }
        } catch (IOException e) {
            return -1;
        }
        // An archive with no entries, or with only folder entries, returns 0.
        return written;
    }

    /** The folder that a plugin's native libraries are installed in. */
    public static File getInstallSoParent(Context context) {
        // getDir creates the folder when it is absent, and MODE_PRIVATE keeps it inside the app's
        // own storage.
        return context.getDir("plugin_libs", Context.MODE_PRIVATE);
    }

    /** The name part of a path. */
    public static String getRealFileName(String absPath) {
        return new File(absPath).getName();
    }

    public static void copyFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from)) {
            copy(in, to);
        }
    }

    public static boolean renameFile(File from, File to) {
        return from.renameTo(to);
    }

    /**
     * Only the output is closed here. unzipFile passes the shared zip stream, which must stay open
     * so the next entry can be read.
     */
    private static long copy(InputStream in, File to) throws IOException {
        long total = 0;
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
        }
        return total;
    }
}
