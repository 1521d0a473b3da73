/*
 * Installs plugin files: an archive is unzipped into a directory, and each extracted file is
 * XZ-decoded on its own thread. Native libraries that match the device ABI are copied into the
 * install folder from FileUtil.getInstallSoParent. .dex and .jar files are replaced in place by
 * their decoded content. The calling thread waits on a CountDownLatch for every file and then
 * rethrows the first recorded error.
 */
package cn.norvavio.moffice.plugin.dex.inject;

import android.content.Context;
import android.text.TextUtils;

import cn.norvavio.lite.io.shrink.XZUtil;
import cn.norvavio.moffice.open.sdk.interf.Callback;
import cn.norvavio.moffice.plugin.app.PluginApp;
import cn.norvavio.moffice.plugin.app.util.FileUtil;
import cn.norvavio.moffice.util.DeviceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class PluginDexInjector
{
    public interface InstallListener {
        void onFileReady(File file, String realFileName, String extension);
    }

    /**
     * Blocks the caller until every extracted file has been handled. A non-positive unzip result
     * aborts before any file is touched.
     */
    public static void injectPlugin(Context context, String filePath, String destinationDir, InstallListener listener) throws Exception
    {
        long result = FileUtil.unzipFile(filePath, destinationDir);
        if (result <= 0L) {
            throw new Exception("解压过程出错！！！");
        }
        if (!TextUtils.isEmpty(destinationDir)) {
            File file = new File(destinationDir);
            if (file.exists() && file.isDirectory()){
                File installParentFolder = FileUtil.getInstallSoParent(context);
                if (!installParentFolder.exists()) {
                    installParentFolder.mkdirs();
                }
                // Only regular files are collected, so an empty extraction directory skips all
                // decoding.
                List<File> lstFiles = collectFiles(file);
                if (lstFiles.size() > 0) {
                    CountDownLatch countDownLatch = new CountDownLatch(lstFiles.size());
                    List<ErrorHolder> errorHolderList = new ArrayList<ErrorHolder>();
                    for (File pluginFile : lstFiles) {
                        // When only armeabi-v7a libraries are used, files whose path contains
                        // "arm64" get no task.
                        if (!PluginApp.isLibOnlyArmeabiV7a() || !pluginFile.getAbsolutePath().contains("arm64")) {
                            ErrorHolder errorHolder = new ErrorHolder();
                            new Thread(new DecodeTask(pluginFile, installParentFolder, listener, new CountDownCallback(countDownLatch, errorHolder))).start();
                            errorHolderList.add(errorHolder);
                        } else {
                            // Skipped files count down here so that await still completes; for
                            // example, 3 files with one skipped give a latch of 3, with two counts
                            // left to the tasks.
                            countDownLatch.countDown();
                        }
                    }
                    // The count starts at lstFiles.size(), so await returns only after each
                    // skipped file and each task's share has counted down.
                    countDownLatch.await();
                    // Holders are checked in the order the tasks were started; an exception is
                    // thrown as-is and checked before a throwable, which is wrapped.
                    for (ErrorHolder errorHolder : errorHolderList) {
                        if (errorHolder.exception != null) {
                            throw errorHolder.exception;
                        } else if (errorHolder.throwable != null) {
                            throw new Exception(errorHolder.throwable);
                        }
                    }
                }
            }
        }
    }

    /*** 是否为当前设备 ABI 对应的 .so 文件 ***/
    static boolean isDeviceAbiLibrary(File file) {
        // The ABI is "arm64-v8a" only on an arm64 device without the armeabi-v7a-only flag. For
        // example, "lib/arm64-v8a/libx.so" then matches, while "lib/armeabi-v7a/libx.so" does not.
        if (file != null && file.exists() && file.getAbsolutePath().endsWith(".so")) {
            String abi = DeviceUtil.isArm64v8a() && !PluginApp.isLibOnlyArmeabiV7a() ? "arm64-v8a" : "armeabi-v7a";
            if (file.getPath().contains(abi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks depth-first; a path that is not a directory returns itself as a one-element list.
     */
    private static List<File> collectFiles(File file) {
        List<File> list = new ArrayList<File>();
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                list.addAll(collectFiles(child));
            }
        } else {
            list.add(file);
        }
        return list;
    }

    /**
     * Decodes one extracted file and reports the outcome through its callback: onFailed on an
     * exception, otherwise onSuccess, including when the file is skipped.
     */
    static final class DecodeTask implements Runnable
    {
        boolean cancelled = false;
        InstallListener listener;
        File targetDir;
        File sourceFile;
        private Callback callback;

        public DecodeTask(File sourceFile, File targetDir, InstallListener listener, Callback callback) {
            this.listener = listener;
            this.targetDir = targetDir;
            this.sourceFile = sourceFile;
            this.callback = callback;
        }

        @Override
        public final void run() {
            boolean skip = false;
            String realFileName = FileUtil.getRealFileName(this.sourceFile.getAbsolutePath());
            try {
                // Work goes ahead for a device-ABI .so, or for an existing .dex or .jar that is
                // not cancelled; everything else is skipped.
                if (!isDeviceAbiLibrary(this.sourceFile)
                        && (sourceFile == null || !sourceFile.exists() || (!this.sourceFile.getAbsolutePath().endsWith(".dex") && !this.sourceFile.getAbsolutePath().endsWith(".jar")) || this.cancelled)) {
                    skip = true;
                }
                if (!skip) {
                    // The decoded output goes to a temporary file next to the source, prefixed
                    // with "xz_temp_".
                    File temporaryFile = new File(this.sourceFile.getParent(), "xz_temp_" + realFileName);
                    if (temporaryFile.exists()) {
                        temporaryFile.delete();
                    }
                    temporaryFile.createNewFile();
                    if (temporaryFile.exists()) {
                        temporaryFile.delete();
                    }
                    if (temporaryFile.getParentFile() != null && !temporaryFile.getParentFile().exists()) {
                        temporaryFile.getParentFile().mkdirs();
                    }
                    temporaryFile.createNewFile();
                    XZUtil.decodeFile(this.sourceFile, temporaryFile);
                    // Libraries are copied into targetDir under their real file name and reported
                    // with extension "so"; the source file is left in place.
                    if (isDeviceAbiLibrary(this.sourceFile)) {
                        File targetFile = new File(this.targetDir, realFileName);
                        if (temporaryFile.exists()) {
                            if (!targetFile.getParentFile().exists()) {
                                targetFile.mkdirs();
                            }
                            if (targetFile.exists()) {
                                targetFile.delete();
                            }
                            targetFile.createNewFile();
                            FileUtil.copyFile(temporaryFile, targetFile);
                        }
                        if (this.listener != null) {
                            this.listener.onFileReady(targetFile, realFileName, "so");
                        }
                    } else {
                        // For .dex and .jar files, the decoded content replaces the source at the
                        // same path and is reported as "dex".
                        this.sourceFile.delete();
                        FileUtil.renameFile(temporaryFile, this.sourceFile);
                        if (this.listener != null) {
                            this.listener.onFileReady(this.sourceFile, realFileName, "dex");
                        }
                    }
                    // Removes the temporary file in both branches once its content has been copied
                    // or renamed.
                    temporaryFile.delete();
                }
            } catch (Exception e) {
                // The exception is passed on with no result value, then the method returns so
                // onSuccess is not also called.
                if (this.callback != null) {
                    this.callback.onFailed(null, e);
                }
                return;
            }
            if (this.callback != null) {
                this.callback.onSuccess(null);
            }
        }
    }

    /**
     * Holds at most one error per task and is read by injectPlugin only after the latch has been
     * released.
     */
    static final class ErrorHolder {
        Exception exception;
        Throwable throwable;

        private ErrorHolder() {
        }
    }
}
