/*
 * Callback for an untyped result that the receiver casts to the expected type.
 */
package app.config2;

public interface ResultCallback {
    void onResult(Object result);
}
