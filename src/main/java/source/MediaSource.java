package source;

/** A media source that holds something open until closed. */
public interface MediaSource {
    void close();
}
