/*
 * Singleton accessor for the context's no-backup files directory, which Android excludes from
 * automatic backup.
 */
package app.work;

import android.content.Context;

import java.io.File;

public final class NoBackupDirectory {
    public static final NoBackupDirectory INSTANCE = new NoBackupDirectory();

    public final File getNoBackupDir(Context context) {
        File noBackupFilesDir = context.getNoBackupFilesDir();
        return noBackupFilesDir;
    }
}
