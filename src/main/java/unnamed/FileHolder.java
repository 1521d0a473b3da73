/*
 * Opens the file read-write, cuts it to zero bytes, then wraps the same descriptor in an output
 * stream. Bytes written through out therefore start at the beginning of the file.
 */
package unnamed;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * A file opened for writing from its start: what it held before is dropped.
 */
public final class FileHolder {

    public final RandomAccessFile raf;
    public final FileDescriptor fd;
    public final OutputStream out;

    public FileHolder(File file) throws IOException {
        raf = new RandomAccessFile(file, "rw");
        raf.setLength(0);
        fd = raf.getFD();
        out = new FileOutputStream(fd);
    }

    public static void close(FileHolder holder) {
        if (holder != null) {
            // The stream is closed before the RandomAccessFile, and both share one descriptor. A
            // null holder is ignored.
            IoUtils.close(holder.out);
            IoUtils.close(holder.raf);
        }
    }
}
