/*
 * Callbacks for one recognition run: start, each text result, success, and failure with an integer
 * code.
 */
package app.speech2;

public interface RecognitionListener {
    void onError(int code);

    void onResult(String text);

    void onStart();

    void onSuccess();
}
