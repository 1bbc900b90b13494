/*
 * Two-stage runnable behind file sharing. Mode 0 runs on the share executor: it checks that the
 * file exists, copies files under /data/ into share_temp in the external cache, and posts a mode 1
 * task to the main handler. Mode 1 opens the share chooser and reports success or the error on the
 * callback. Mode 0 failures reach the callback through DeferredActionRunnable.
 */
package app.util3;

import app.task.DeferredActionRunnable;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class ShareTask implements Runnable {
    /**
     * The two constructors store their arguments differently. Mode 1 keeps the MIME type in path
     * and the chooser title in title; mode 0 keeps the MIME type in title and the chooser title in
     * payload.
     */
    public final int mode;
    public final String path;
    public final ShareCallback callback;
    public final Context context;
    public final String title;
    /**
     * Holds a File in mode 1 and the chooser title String in mode 0; run casts it accordingly.
     */
    public final Object payload;

    public ShareTask(Context context, File file, String mimeType, String chooserTitle, ShareCallback callback) {
        this.mode = 1;
        this.context = context;
        this.payload = file;
        this.path = mimeType;
        this.title = chooserTitle;
        this.callback = callback;
    }

    public ShareTask(Context context, ShareCallback callback, String filePath, String mimeType, String chooserTitle) {
        this.mode = 0;
        this.path = filePath;
        this.callback = callback;
        this.context = context;
        this.title = mimeType;
        this.payload = chooserTitle;
    }
    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                try {
                    File sourceFile;
                    File shareFile;
                    String filePath = this.path;
                    ShareCallback callback = this.callback;
                    String mimeType = this.title;
                    String chooserTitle = (String) this.payload;

                    File file = new File(filePath);
                    if (!file.exists())
                    {
                        ShareUtils.mainHandler.post(new DeferredActionRunnable(callback, 6, "文件不存在"));
                        return;
                    }
                    // Characters not allowed in file names are replaced, so "a:b?.txt" becomes
                    // "a_b_.txt".
                    String fileName = file.getName().replaceAll("[:\\\\/*?|<>]", "_");

                    // files in private app storage are copied to the external cache before sharing
                    boolean needsCopy = filePath.startsWith("/data/");
                    if (needsCopy) {
                        File tempDir = new File(this.context.getExternalCacheDir(), "share_temp");
                        if (!tempDir.exists()) {
                            tempDir.mkdirs();
                        }
                        // An earlier copy with the same name is overwritten, so repeated shares of
                        // one name reuse one file.
                        shareFile = new File(tempDir, fileName);
                        ShareUtils.copyFile(file, shareFile);
                        sourceFile = shareFile;
                    } else {
                        sourceFile = file;
                    }
                    FileLogger.logDebug("ShareUtils", "share file path: " + sourceFile.getAbsolutePath());
                    // The chooser is launched on the main thread by posting a mode 1 task that
                    // carries the prepared file.
                    ShareUtils.mainHandler.post(new ShareTask(this.context, sourceFile, mimeType, chooserTitle, callback));
                } catch (IOException e) {
                    // A failed copy is reported on the main thread, with the exception message
                    // appended.
                    String msg = "文件处理失败: " + e.getMessage();
                    ShareUtils.mainHandler.post(new DeferredActionRunnable(this.callback, 6, msg));
                }
            }
            default -> {
                Context context = this.context;
                File shareFile = (File) this.payload;
                String mimeType = this.path;
                String chooserTitle = this.title;
                ShareCallback callback = this.callback;
                try {
                    // Runs on the main thread. Any exception from building the URI or starting the
                    // chooser is passed to onError2 instead of propagating.
                    ShareUtils.startShare(context, shareFile, mimeType, chooserTitle);
                    callback.onSuccess();
                } catch (Exception e) {
                    String errorMsg = "启动分享失败: " + e.getMessage();
                    callback.onError2(errorMsg);
                }
            }
        }
    }
}
