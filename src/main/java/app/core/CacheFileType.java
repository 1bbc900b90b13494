package app.core;

/**
 * A cache file's type, by its file extension.
 */
public class CacheFileType {
    public final String extension;

    public CacheFileType(String extension) {
        this.extension = extension;
    }
}
