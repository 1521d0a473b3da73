/*
 * hash reads a file in 8192-byte chunks into an MD5 digest, and encode turns bytes into Base64
 * text on one line, because NO_WRAP leaves out line breaks.
 */
package com.alibaba.wukong.auth;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * The digest and header encoding of uploads.
 */
public class Encoder {

    /**
     * The file's MD5 digest; empty when the file can't be read.
     */
    public static byte[] hash(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
            return digest.digest();
        } catch (Exception e) {
            // Any failure, from a missing file to a read error, gives an empty array rather than
            // throwing, so callers must check the length.
            return new byte[0];
        }
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
