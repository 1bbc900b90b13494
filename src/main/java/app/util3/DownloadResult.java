/*
 * Pairs a downloaded file, which may be null, with a success flag.
 */
package app.util3;

import java.io.File;

public final class DownloadResult {
    public final File file;
    public final boolean success;

    public DownloadResult(File file, boolean z) {
        this.file = file;
        this.success = z;
    }
}
