package app.speech2;

/**
 * Receives the result of one queued translation request: a TranslateData, or an ErrorMsg when it
 * failed or timed out.
 */
public interface ResultCallback4 {
    void onResult(Object result);
}
