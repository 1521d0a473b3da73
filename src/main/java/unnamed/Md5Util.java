/*
 * Computes MD5 digests of files or strings and formats them as 32 lowercase hex characters. Both
 * entry points feed a MessageDigest and pass the 16-byte result to toHex. Null or empty input, and
 * any exception, give null.
 */
package unnamed;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class Md5Util {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String fileMd5(String filePath) {
        if (filePath == null) {
            return null;
        }
        FileInputStream fileInputStream = null;
        FileChannel fileChannel = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(filePath);
            fileChannel = fileInputStream.getChannel();
            // Reads in 100 KB chunks, so a large file is hashed without loading it whole into
            // memory.
            ByteBuffer byteBuffer = ByteBuffer.allocate(102400);
            while (true) {
                int length = fileChannel.read(byteBuffer);
                if (length == -1) {
                    break;
                }
                // Only the bytes just read are hashed. Resetting the position afterwards lets the
                // next read fill the buffer from the start again.
                digester.update(byteBuffer.array(), 0, length);
                ((Buffer) byteBuffer).position(0);
            }
            return toHex(digester.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream and its channel are both closed even when hashing fails; a failure to
            // close either is only printed.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String stringMd5(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, so the same text can hash differently where the
            // defaults differ.
            digester.update(input.getBytes());
            return toHex(digester.digest());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Expects a 16-byte MD5 digest and writes the high nibble, then the low nibble, of each byte:
     * 0xA5 becomes "a5". The & 15 after >>> keeps only the top nibble, even for negative bytes.
     */
    private static final String toHex(byte[] bytes) {
        char[] endresult = new char[32];
        int j = 0;
        for (int i = 0; i < 16; i++) {
            int j2 = j + 1;
            endresult[j] = HEX_DIGITS[(bytes[i] >>> 4) & 15];
            j = j2 + 1;
            endresult[j2] = HEX_DIGITS[bytes[i] & 15];
        }
        return new String(endresult);
    }
}
