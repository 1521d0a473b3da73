/*
 * Checks three helpers: MD5 hex digests of strings and files, AES encryption to upper-case hex,
 * and a toast helper that shows only for the application object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilJobsTest {

    @Test
    public void md5OfStringAndFile() throws Exception {
        // A file holding the same three bytes must give the same digest as the string. A null
        // path, a missing file and an empty string all give null.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.stringMd5("abc"));
        File file = File.createTempFile("md5", ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("abc".getBytes());
        }
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.fileMd5(file.getPath()));
        assertNull(Md5Util.fileMd5(null));
        assertNull(Md5Util.fileMd5(new File(file.getParent(), "missing.bin").getPath()));
        assertNull(Md5Util.stringMd5(""));
    }

    @Test
    public void aesEncryptGivesUpperCaseHex() {
        assertEquals("3DA250C263E73E1EDC709D109FCCC7A1", AesUtil.encrypt("abc"));
        // A system without the cipher provider gets no number back in plain text.
        java.security.Provider bc = java.security.Security.getProvider("BC");
        // Security.getProviders is 0-based while insertProviderAt is 1-based, so adding 1 restores
        // the original slot; a provider at index 2 goes back at position 3. The finally block
        // matters because the provider list is shared by every later test in the same JVM.
        int position = java.util.Arrays.asList(java.security.Security.getProviders()).indexOf(bc) + 1;
        java.security.Security.removeProvider("BC");
        try {
            assertNull(AesUtil.encrypt("13800000000"));
        } finally {
            java.security.Security.insertProviderAt(bc, position);
        }
    }

    @Test
    public void toastShownOnlyForTheApplication() {
        // A ContextWrapper around the application is a different object from the application, so
        // the helper is expected to show no toast for it.
        Context activityLike = new android.content.ContextWrapper(RuntimeEnvironment.getApplication());
        ToastHelper.showToast("not shown", activityLike);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
        // Taking the application from AppContext gives the exact instance the helper compares
        // against, so this toast is shown.
        Application app = AppContext.getInstance().getApplication();
        ToastHelper.showToast("hello", app);
        ShadowLooper.idleMainLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
