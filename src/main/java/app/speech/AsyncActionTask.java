/*
 * Callable that hands a ChatTimerTask wrapping itself to the recognizer's doAsyncRecognitionAction
 * and returns null; kind 0 builds the task with 18, any other kind with 19.
 */
package app.speech;

import com.microsoft.cognitiveservices.speech.Recognizer;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer;

import app.chat.ChatTimerTask;

import java.util.Set;
import java.util.concurrent.Callable;

public final class AsyncActionTask implements Callable {
    public final int kind;
    public final TranslationRecognizer recognizer;
    public final TranslationRecognizer translator;

    /**
     * The first argument is stored as translator and the second as recognizer, and call uses only
     * recognizer, so callers must keep the argument order.
     */
    public AsyncActionTask(TranslationRecognizer translationRecognizer, TranslationRecognizer translationRecognizer2, int i) {
        this.kind = i;
        this.translator = translationRecognizer;
        this.recognizer = translationRecognizer2;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ChatTimerTask chatTimerTask = new ChatTimerTask(18, this);
                Set set = TranslationRecognizer.f;
                this.recognizer.doAsyncRecognitionAction(chatTimerTask);
                return null;
            default:
                ChatTimerTask chatTimerTask2 = new ChatTimerTask(19, this);
                Set set2 = TranslationRecognizer.f;
                this.recognizer.doAsyncRecognitionAction(chatTimerTask2);
                return null;
        }
    }
}
