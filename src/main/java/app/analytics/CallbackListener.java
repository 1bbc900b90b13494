package app.analytics;

/**
 * Hears the messages posted for its block of codes (code / 100) with their data.
 */
public interface CallbackListener {
    void onEvent(int code, Object data);
}
