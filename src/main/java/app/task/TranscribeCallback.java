package app.task;

import app.speech2.RecognitionListener;

/**
 * Progress of one file transcription: started, time left in seconds (onError), finished, or
 * failed with the text to show (onResult). The same callback as RecognitionListener, which the
 * transcription models call.
 */
public interface TranscribeCallback extends RecognitionListener {
}
