/*
 * Checks that DefaultCipher derives its database key from Build.MODEL, CPU_ABI, BOARD, HARDWARE
 * and DEVICE. The fields are joined with "/" in that order, hashed with MD5 and written as
 * lowercase hex. The test also expects one shared delegate whatever database name is asked for.
 */
package com.alibaba.alimei.orm.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Build;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultCipherTest {

    @Test
    public void keyIsTheMd5OfTheDeviceFields() throws Exception {
        DefaultCipher cipher = new DefaultCipher();
        String fields = Build.MODEL + "/" + Build.CPU_ABI + "/" + Build.BOARD + "/" + Build.HARDWARE + "/" + Build.DEVICE;
        byte[] digest = MessageDigest.getInstance("MD5").digest(fields.getBytes());
        // %032x pads with leading zeros, because BigInteger drops them; a digest whose first byte
        // is 0x0a would otherwise print as 31 hex digits instead of 32.
        String expected = String.format("%032x", new BigInteger(1, digest));
        assertEquals(expected, cipher.getDelegate("mail.db").genCipherKey());
        // Different database names still yield the very same delegate object, so every database
        // gets the same key.
        assertSame(cipher.getDelegate("a"), cipher.getDelegate("b"));
    }
}
