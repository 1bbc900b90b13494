package app.task;

/**
 * Progress of one file transcription: started, time left in seconds, finished, or failed with
 * the text to show.
 */
public interface TranscribeCallback {

    void onStart();

    void onProgress(int secondsLeft);

    void onSuccess();

    void onFailure(String text);
}
