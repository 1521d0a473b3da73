/*
 * Deletes a path depth first: children go before the folder that holds them.
 */
package unnamed;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles gives null for a plain file, so a file goes straight to delete. A child that
        // fails to delete is ignored; only the top path's result is returned.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
