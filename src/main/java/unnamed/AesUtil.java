/*
 * Encrypts a string with AES in CBC mode with PKCS7 padding through the "BC" provider, using a key
 * and IV fixed in the code, and returns the ciphertext as uppercase hex. encrypt does the cipher
 * work and toHex turns the bytes into text; any failure gives null instead of an exception.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil {
    public static String encrypt(String src) {
        try {
            byte[] srcBytes = src.getBytes("utf-8");
            byte[] keyBytes = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx".getBytes("utf-8");
            byte[] ivBytes = "yyyyyyyyyyyyyyyy".getBytes("utf-8");
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cpr = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
            cpr.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(ivBytes));
            return toHex(cpr.doFinal(srcBytes));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each byte becomes exactly two characters: & 255 turns a byte of -1 into 255, giving "ff",
     * and a one-digit value such as 10 gets a leading zero, giving "0a". The whole string is
     * uppercased at the end.
     */
    private static String toHex(byte[] buf) {
        String result = "";
        for (int i = 0; i < buf.length; i++) {
            String str = Integer.toHexString(buf[i] & 255);
            if (str.length() == 1) {
                result = new StringBuilder().append(result).append("0").append(str).toString();
            } else {
                result = new StringBuilder().append(result).append(str).toString();
            }
        }
        return result.toUpperCase();
    }
}
