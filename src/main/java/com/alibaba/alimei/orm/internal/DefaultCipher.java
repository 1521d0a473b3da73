/*
 * Derives a cipher key string from device build properties and hands it out through one shared
 * delegate. getDelegate returns the same delegate whatever tag is passed, and that delegate keeps
 * no state: resetAbi and hit do nothing and hasHit reports false. genCipherKey hashes the build
 * fields and renders the digest as hex through toHexString.
 */
package com.alibaba.alimei.orm.internal;

import android.os.Build;

import com.alibaba.alimei.orm.CipherGenerator;

import java.security.MessageDigest;

public final class DefaultCipher implements CipherGenerator {
    private final DefaultCipherDelegate mDelegate = new DefaultCipherDelegate();

    @Override
    public CipherGeneratorDelegate getDelegate(String tag) {
        return mDelegate;
    }

    public static class DefaultCipherDelegate implements CipherGeneratorDelegate {
        @Override
        public void resetAbi() {

        }

        @Override
        public boolean hasHit() {
            return false;
        }

        @Override
        public void hit() {

        }

        @Override
        public String genCipherKey() {
            // Joins model, ABI, board, hardware and device with "/" separators and hashes the
            // string's default-charset bytes with MD5, which gives 32 lowercase hex characters.
            // Any Throwable along the way yields null instead of a key.
            try {
                //获取扩展字段，这些字段同一个rom的设备这些值都是一样的。
                StringBuilder sb = new StringBuilder();
                sb.append(Build.MODEL);
                sb.append("/");
                sb.append(Build.CPU_ABI);
                sb.append("/");
                sb.append(Build.BOARD);
                sb.append("/");
                sb.append(Build.HARDWARE);
                sb.append("/");
                sb.append(Build.DEVICE);
                String contentString = sb.toString();
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(contentString.getBytes());
                return toHexString(digest.digest());
            } catch (Throwable e) {

            }

            return null;
        }

        private static String toHexString(byte[] bytes) {
            if (bytes == null || bytes.length <= 0) {
                return "";
            }

            StringBuilder buffer = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking maps signed bytes to 0..255, and the zero pad keeps two digits per byte:
                // byte -1 becomes "ff" and byte 5 becomes "05".
                int value = b & 0xFF;
                if (value < 0x10) {
                    buffer.append("0");
                }

                buffer.append(Integer.toHexString(value));
            }

            return buffer.toString();
        }
    }
}
