/*
 * Reports whether a share was started, or the message explaining why it failed.
 */
package app.util3;

public interface ShareCallback {
    void onSuccess();
    void onError2(String msg);
}
