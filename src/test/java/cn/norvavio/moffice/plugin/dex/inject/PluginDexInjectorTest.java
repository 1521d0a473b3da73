/*
 * Checks that PluginDexInjector.injectPlugin unpacks a plugin zip and XZ-decodes its entries into
 * the right folders. It also checks that failures surface as exceptions or failed callbacks. Two
 * helpers build the fixtures: xz compresses a byte array, and zip writes a temporary archive from
 * parallel arrays of entry names and contents. The first test expects a library under lib/ to land
 * in FileUtil.getInstallSoParent(context) and the dex to land in the destination folder, with the
 * listener told of each. The second test feeds a file that is not a zip, a dex entry that is not
 * XZ data, and an empty .dex straight into DecodeTask.
 */
package cn.norvavio.moffice.plugin.dex.inject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import cn.norvavio.moffice.open.sdk.interf.Callback;
import cn.norvavio.moffice.plugin.app.util.FileUtil;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.XZOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PluginDexInjectorTest {

    /**
     * Robolectric's application context, which both injectPlugin and FileUtil.getInstallSoParent
     * take.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Compresses with default LZMA2 options. The XZ stream must be closed, here by
     * try-with-resources, before toByteArray is read, or the trailing XZ data would be missing and
     * decoding would fail.
     */
    private static byte[] xz(byte[] data) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (XZOutputStream out = new XZOutputStream(bytes, new LZMA2Options())) {
            out.write(data);
        }
        return bytes.toByteArray();
    }

    /**
     * The entries and contents arrays run in parallel: entry i gets contents[i], so both must have
     * the same length. The temporary file is left in place after the test.
     */
    private static File zip(String name, String[] entries, byte[][] contents) throws Exception {
        File zip = File.createTempFile(name, ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < entries.length; i++) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(contents[i]);
                out.closeEntry();
            }
        }
        return zip;
    }

    @Test
    public void installUnpacksAndDecodesLibrariesAndDex() throws Exception {
        byte[] lib = "native library".getBytes();
        byte[] dex = "dex code".getBytes();
        // readme.txt is stored uncompressed, and the expected listener output below names only the
        // .so and the .dex, so this plain entry is never reported.
        File zip = zip("plugin", new String[]{"lib/armeabi-v7a/libx.so", "classes.dex", "readme.txt"},
                new byte[][]{xz(lib), xz(dex), "plain".getBytes()});
        File dest = Files.createTempDirectory("plugin").toFile();
        // A synchronized list, sorted only after injectPlugin returns, keeps the assertion
        // independent of the thread and order in which onFileReady is called.
        final List<String> ready = Collections.synchronizedList(new ArrayList<String>());
        PluginDexInjector.injectPlugin(context, zip.getPath(), dest.getPath(), new PluginDexInjector.InstallListener() {
            @Override
            public void onFileReady(File file, String realFileName, String extension) {
                ready.add(realFileName + ":" + extension);
            }
        });
        Collections.sort(ready);
        // The listener receives the bare file name and the extension without its dot, for example
        // "libx.so" and "so".
        assertEquals("[classes.dex:dex, libx.so:so]", ready.toString());
        // The native library goes to the install-so folder from FileUtil, not to dest; only the
        // dex is written into dest.
        assertArrayEquals(lib, Files.readAllBytes(new File(FileUtil.getInstallSoParent(context), "libx.so").toPath()));
        assertArrayEquals(dex, Files.readAllBytes(new File(dest, "classes.dex").toPath()));
    }

    @Test
    public void badPackagesAreReportedAsFailures() throws Exception {
        File notZip = File.createTempFile("bad", ".zip");
        // The .zip name does not make it an archive: its contents are plain text, so unpacking has
        // to fail.
        Files.write(notZip.toPath(), "not a zip".getBytes());
        try {
            PluginDexInjector.injectPlugin(context, notZip.getPath(), Files.createTempDirectory("p").toFile().getPath(), null);
            fail();
        } catch (Exception expected) {
            // The failure carries the injector's fixed unpack-error message text.
            assertEquals("解压过程出错！！！", expected.getMessage());
        }
        // A classes.dex entry whose bytes are not XZ data makes decoding fail, so injectPlugin
        // throws and the listener must never have been called.
        File corrupt = zip("corrupt", new String[]{"classes.dex"}, new byte[][]{"not xz".getBytes()});
        final List<String> ready = new ArrayList<>();
        try {
            PluginDexInjector.injectPlugin(context, corrupt.getPath(), Files.createTempDirectory("p").toFile().getPath(),
                    new PluginDexInjector.InstallListener() {
                        @Override
                        public void onFileReady(File file, String realFileName, String extension) {
                            ready.add(realFileName);
                        }
                    });
            fail();
        } catch (Exception expected) {
            assertTrue(ready.isEmpty());
        }
        File dex = File.createTempFile("bad", ".dex");
        final List<String> outcomes = new ArrayList<>();
        // run() is called directly on this thread, so outcomes is complete as soon as it returns.
        // An empty .dex must give exactly one onFailed and no onSuccess.
        new PluginDexInjector.DecodeTask(dex, dex.getParentFile(), null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                outcomes.add("success");
            }

            @Override
            public void onFailed(Object data, Throwable cause) {
                outcomes.add("failed");
            }
        }).run();
        assertEquals("[failed]", outcomes.toString());
    }
}
