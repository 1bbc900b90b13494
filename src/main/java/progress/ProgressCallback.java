package progress;

/** Names the request code a started step reports back under. */
public interface ProgressCallback {
    int getRequestCode();
}
