package app.activation;

import java.io.File;

/**
 * Progress of a data transfer: the file once downloaded, then completion.
 */
public interface DataCallback {
    void onDownloaded(File file);

    void onComplete();
}
