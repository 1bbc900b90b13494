package app.speech2;

/**
 * Progress of a recording's transcription for the summary screen: started, time left in
 * seconds, finished, or failed with the message to show.
 */
public interface StatusCallback {

    void onStart();

    void onProgress(int secondsLeft);

    void onSuccess();

    void onError(String message);
}
