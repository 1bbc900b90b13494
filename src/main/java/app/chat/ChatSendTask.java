package app.chat;

/**
 * Told the outcome of a permission request: onGranted(true) when every permission was granted;
 * otherwise onDenied, then onGranted(false) when some were.
 */
public interface ChatSendTask {
    void onGranted(boolean all);

    void onDenied();
}
