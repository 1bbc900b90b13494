package hc;

import android.media.MediaExtractor;

import java.io.IOException;

/** Points a MediaExtractor at a video source of one kind (a file descriptor, an asset, ...). */
public interface ExtractorInitializer {
    void setDataSource(MediaExtractor extractor, Object source) throws IOException;
}
