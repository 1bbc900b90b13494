/*
 * Callback with no arguments for success or failure. ActivationTask implements it and branches on
 * its kind.
 */
package app.config2;

public interface ActivationListener {
    void onSuccess();
    void onFailure();
}
