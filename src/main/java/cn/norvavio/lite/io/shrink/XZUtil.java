/*
 * Streams an XZ file through the decoder into a plain file. Both streams close on exit, even when
 * decoding throws.
 */
package cn.norvavio.lite.io.shrink;

import org.tukaani.xz.XZInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes XZ-packed files.
 */
public final class XZUtil {

    private XZUtil() {}

    /** XZ-decodes src into dst, replacing what dst held. */
    public static void decodeFile(File src, File dst) throws Exception {
        try (InputStream in = new XZInputStream(new BufferedInputStream(new FileInputStream(src)));
             OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            // The buffer holds 8192 bytes. Only the count that each read returned is written,
            // because the last read is usually short.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
