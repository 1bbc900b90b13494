package analytics.sender;

import android.content.Context;

import java.io.File;

/**
 * The folder of report files waiting for upload; clear deletes them once the server has them.
 */
public final class ReportCache {
    public final File folder;

    private ReportCache(File folder) {
        this.folder = folder;
    }

    public static ReportCache create(Context context) {
        File folder = new File(context.getFilesDir(), ".umeng");
        folder.mkdirs();
        return new ReportCache(folder);
    }

    public void clear() {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
