package hook;

import java.io.File;

/** Told when a downloaded file has been written. */
public interface HookListener {
    void onFileReady(File file);
}
