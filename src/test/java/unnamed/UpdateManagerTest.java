/*
 * Drives one update check and three download attempts through UpdateManager, using an inline
 * request, downloader and listener that log their callbacks as strings in heard. The request
 * answers synchronously and the downloader writes servedContent to app.apk at once. RequestTask
 * runs on an executor that calls its runnable directly, so the work stays on the test thread, and
 * idling the main looper flushes anything posted there. A single assertion then checks the whole
 * log in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selrovel.update.base.Downloader;
import com.selrovel.update.base.OnUpdateListener;
import com.selrovel.update.base.UpdateRequest;
import com.selrovel.update.base.UpdateRequestEndListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Self-update: the check with the installed file's MD5, the download and its MD5 check. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    final List<String> heard = new ArrayList<>();
    /**
     * Bytes the downloader writes. Changing them before a download makes the saved file's MD5
     * differ from the one in the response.
     */
    String servedContent = "new apk";

    static File write(File file, String content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    @Test
    public void checkDownloadAndMd5Check() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final File installed = write(new File(app.getFilesDir(), "installed.apk"), "old apk");
        final File published = write(new File(app.getFilesDir(), "published.apk"), "new apk");
        UpdateRequest request = new UpdateRequest() {
            @Override
            public boolean isSynchronized() {
                return true;
            }

            @Override
            public void setRequestEndListener(UpdateRequestEndListener listener) {
            }

            @Override
            public UpdateResponse request(String appKey, String version, String md5) {
                // Logs only whether the MD5 the manager sent equals the installed file's digest,
                // not the digest itself.
                heard.add("asked " + appKey + " " + version + " " + md5.equals(Md5Util.fileMd5(installed.getPath())));
                UpdateResponse response = new UpdateResponse();
                response.downloadUrl = "http://127.0.0.1/app.apk";
                // The expected MD5 is that of published.apk, which holds the same bytes as the
                // initial servedContent.
                response.md5 = Md5Util.fileMd5(published.getPath());
                // 7 is the byte length of the seven-character content "new apk".
                response.fileSize = 7;
                return response;
            }
        };
        Downloader downloader = new Downloader() {
            OnDownloaderListener listener;

            @Override
            public void setListener(OnDownloaderListener listener) {
                this.listener = listener;
            }

            @Override
            public void download(String url, String dir, long size) {
                try {
                    // Finishes inside download itself, so the manager's finish handling has run
                    // before startDownload returns.
                    listener.onDownloadFinish(write(new File(dir, "app.apk"), servedContent).getPath());
                } catch (IOException e) {
                    listener.onDownloadError(-1, e.getMessage());
                }
            }

            @Override
            public void cancelDownload() {
            }
        };
        OnUpdateListener listener = new OnUpdateListener() {
            @Override
            public void onRequestResult(UpdateResponse response, UpdateManager.UpdateResult result, int code) {
                heard.add("result " + code);
            }

            @Override
            public void onDownloadProgress(int progress) {
            }

            @Override
            public void onDownloadError(int errCode, String errMsg) {
                heard.add("error " + errCode);
            }

            @Override
            public void onDownloadFinish(String filePath) {
                heard.add("finished " + new File(filePath).getName());
            }
        };
        UpdateManager manager = new UpdateManager(app, downloader, request, listener);
        // A direct executor runs the task body on the test thread. The looper idle that follows
        // delivers whatever the task posted to the main thread, including the "result 0" entry.
        manager.new RequestTask(installed.getPath(), "key", "1.0").executeOnExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The save directory is a private field, read by reflection so the disk stats and the
        // final file check can use the same path.
        String saveDir = ReflectionHelpers.getField(manager, "saveDir");

        // First attempt: no disk stats are registered for saveDir yet, and the log expects "error
        // -2" here with no download.
        manager.result.startDownload();
        // Registers 1000 total, free and available blocks for saveDir, so the second attempt gets
        // past the space check and logs "finished app.apk".
        ShadowStatFs.registerStats(saveDir, 1000, 1000, 1000);
        manager.result.startDownload();
        // The third attempt downloads different bytes, so the MD5 check fails. The log expects
        // "error -15", and the assert below expects app.apk to have been deleted.
        servedContent = "tampered";
        manager.result.startDownload();
        assertEquals("[asked key 1.0 true, result 0, error -2, finished app.apk, error -15]", heard.toString());
        assertFalse(new File(saveDir, "app.apk").exists());
    }
}
