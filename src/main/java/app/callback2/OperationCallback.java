package app.callback2;

/**
 * Hears the result of a database operation, e.g. whether a delete went through.
 */
public interface OperationCallback {
    void onResult(Object result);
}
