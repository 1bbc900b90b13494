package compress;

import java.io.File;

/** Told how compressing one image went: its compressed file, or the error. */
public interface CompressListener {
    void onSuccess(File file, String source);

    void onError(String source, Throwable error);
}
