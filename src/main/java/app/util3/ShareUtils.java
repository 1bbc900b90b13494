/*
 * Shares a file through the system chooser. shareFileAsync queues the preparation on one
 * background thread, and copyFile copies byte for byte. startShare turns the file into a content
 * URI from the app's FileProvider, whose authority is the package name plus ".provider", and
 * launches ACTION_SEND with read permission granted.
 */
package app.util3;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ShareUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so share requests are prepared one after another, in call order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void shareFileAsync(Context context, ShareCallback callback, String filePath, String mimeType, String chooserTitle) {
        executor.execute(new ShareTask(context, callback, filePath, mimeType, chooserTitle));
    }

    public static void copyFile(File src, File dst) throws IOException {
        try (FileInputStream fis = new FileInputStream(src);
             FileOutputStream fos = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read signals end of stream.
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        }
    }

    public static void startShare(Context context, File shareFile, String mimeType, String chooserTitle) {
        Uri fileUri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".provider",
                shareFile
        );

        FileLogger.logDebug("ShareUtils", "share file uri: " + shareFile.getAbsolutePath());

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The URI is also set as clip data, so the read grant added below covers receivers that
        // read the clip rather than the extra.
        shareIntent.setClipData(ClipData.newRawUri("File Path", fileUri));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooserIntent = Intent.createChooser(shareIntent, chooserTitle);
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from a context that is not an Activity requires the new-task flag.
        if (!(context instanceof Activity)) {
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooserIntent);
    }

}
