package app.prompt;

/** Told how a permission request ended: granted (true) or denied (false). */
public interface ConfirmCallback {
    void onFinished(boolean granted);
}
