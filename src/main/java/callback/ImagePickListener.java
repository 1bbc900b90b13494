package callback;

/** Told the file a picked image ended up in (null when preparing it failed). */
public interface ImagePickListener {
    void onImagePicked(String source, String path);
}
