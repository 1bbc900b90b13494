package app.callback;

/**
 * Told the row id of a recording once it is saved.
 */
public interface SaveListener {
    void onResult(Object id);
}
