/*
 * A callback pair that reports whether a request was granted or denied.
 */
package app.ui.listeners;

public interface StatusListener {
    void onGranted();

    void onDenied();
}
