/*
 * Callback queued by SdkInitManager and posted to the main thread when initialization succeeds.
 */
package app.config2;

public interface SuccessCallback {
    void onSuccess();
}
