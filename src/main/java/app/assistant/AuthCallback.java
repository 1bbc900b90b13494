/*
 * Receives the outcome of an authorization flow: success or cancellation.
 */
package app.assistant;

public interface AuthCallback {

    void onSuccess();

    void onCancel();
}
