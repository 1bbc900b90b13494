package hc;

import android.media.MediaMetadataRetriever;

/** Points a MediaMetadataRetriever at a video source of one kind. */
public interface RetrieverInitializer {
    void setDataSource(MediaMetadataRetriever retriever, Object source);
}
