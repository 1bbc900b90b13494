package compress;

import java.io.File;

import top.zibin.luban.OnNewCompressListener;

/**
 * Told how compressing one image went: its compressed file, or the error. It is Luban's compress
 * listener: its onSuccess(source, file) hands on to onSuccess(file, source), and a start needs
 * nothing.
 */
public interface CompressListener extends OnNewCompressListener {
    void onSuccess(File file, String source);

    void onError(String source, Throwable error);

    @Override
    default void onStart() {
    }

    @Override
    default void onSuccess(String source, File compressFile) {
        onSuccess(compressFile, source);
    }
}
