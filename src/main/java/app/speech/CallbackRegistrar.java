/*
 * Runnable that wires one native event callback for a TranslationRecognizer, chosen by kind. Each
 * branch adds the second constructor argument to the static set TranslationRecognizer.f and reads
 * its native handle through getImpl().getValue(). It then passes that handle to a callback setter
 * on the first argument. Contracts.throwIfFail turns a failing result from the setter into an
 * exception.
 */
package app.speech;

import com.microsoft.cognitiveservices.speech.Recognizer;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer;
import com.microsoft.cognitiveservices.speech.util.Contracts;

import java.util.Set;

public final class CallbackRegistrar implements Runnable {
    public final int kind;
    public final TranslationRecognizer recognizer;
    public final TranslationRecognizer translator;

    /**
     * The fields are swapped relative to argument order: translationRecognizer becomes translator,
     * whose setter is called, while translationRecognizer2 becomes recognizer, whose handle is
     * passed.
     */
    public CallbackRegistrar(TranslationRecognizer translationRecognizer, TranslationRecognizer translationRecognizer2, int i) {
        this.kind = i;
        this.translator = translationRecognizer;
        this.recognizer = translationRecognizer2;
    }

    // 将识别器登记到静态集合，并按 kind 注册对应的原生事件回调
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Set set = TranslationRecognizer.f;
                Recognizer recognizer = this.recognizer;
                // The set insertion happens before the setter call, so the recognizer stays in the
                // set even when throwIfFail throws.
                set.add(recognizer);
                long handle = recognizer.getImpl().getValue();
                // Kinds 0 to 4 map, in order, to the token refresh, speech start, speech end,
                // recognizing and recognized callbacks.
                Contracts.throwIfFail(this.translator.tokenRefreshSetCallback(handle));
                return;
            }
            case 1: {
                Set set = TranslationRecognizer.f;
                Recognizer recognizer = this.recognizer;
                set.add(recognizer);
                long handle = recognizer.getImpl().getValue();
                Contracts.throwIfFail(this.translator.speechStartDetectedSetCallback(handle));
                return;
            }
            case 2: {
                Set set = TranslationRecognizer.f;
                Recognizer recognizer = this.recognizer;
                set.add(recognizer);
                long handle = recognizer.getImpl().getValue();
                Contracts.throwIfFail(this.translator.speechEndDetectedSetCallback(handle));
                return;
            }
            case 3: {
                Set set = TranslationRecognizer.f;
                Recognizer recognizer = this.recognizer;
                set.add(recognizer);
                long handle = recognizer.getImpl().getValue();
                Contracts.throwIfFail(this.translator.recognizingSetCallback(handle));
                return;
            }
            case 4: {
                Set set = TranslationRecognizer.f;
                Recognizer recognizer = this.recognizer;
                set.add(recognizer);
                long handle = recognizer.getImpl().getValue();
                Contracts.throwIfFail(this.translator.recognizedSetCallback(handle));
                return;
            }
            case 5: {
                Set set = TranslationRecognizer.f;
                Recognizer recognizer = this.recognizer;
                set.add(recognizer);
                long handle = recognizer.getImpl().getValue();
                // Unlike the other branches, kind 5 goes through the static
                // TranslationRecognizer.a with translator and handle rather than an instance
                // setter.
                Contracts.throwIfFail(TranslationRecognizer.a(this.translator, handle));
                return;
            }
            case 6: {
                Set set = TranslationRecognizer.f;
                Recognizer recognizer = this.recognizer;
                set.add(recognizer);
                long handle = recognizer.getImpl().getValue();
                // Kinds 6 and 7 set the canceled and session-started callbacks.
                Contracts.throwIfFail(this.translator.canceledSetCallback(handle));
                return;
            }
            case 7: {
                Set set = TranslationRecognizer.f;
                Recognizer recognizer = this.recognizer;
                set.add(recognizer);
                long handle = recognizer.getImpl().getValue();
                Contracts.throwIfFail(this.translator.sessionStartedSetCallback(handle));
                return;
            }
            // Every kind outside 0 to 7, including negative values, lands here and sets the
            // session-stopped callback, so an out-of-range kind is not rejected.
            default: {
                Set set = TranslationRecognizer.f;
                Recognizer recognizer = this.recognizer;
                set.add(recognizer);
                long handle = recognizer.getImpl().getValue();
                Contracts.throwIfFail(this.translator.sessionStoppedSetCallback(handle));
                return;
            }
        }
    }
}
