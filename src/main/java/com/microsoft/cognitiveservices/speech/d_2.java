package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.dialog.DialogServiceConnector;
import com.microsoft.cognitiveservices.speech.util.Contracts;
import com.microsoft.cognitiveservices.speech.util.IntRef;
import com.microsoft.cognitiveservices.speech.util.StringRef;

import java.util.concurrent.Callable;

import app.task.TaskRunnable;

/**
 * The value of a decides how b is cast: to KeywordRecognitionModel in case 0 and the default, to
 * SpeechSynthesizer in case 1, and to String in case 2.
 */
public final class d_2 implements Callable {
    public final int a;
    public final AutoCloseable c;
    public final Object b;

    public d_2(AutoCloseable autoCloseable, Object obj, int i) {
        this.a = i;
        this.c = autoCloseable;
        this.b = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.a) {
            case 0:
                // intRef starts at 0 and is filled by the native call. The result wraps its value
                // only after throwIfFail passes.
                IntRef intRef = new IntRef(0L);
                KeywordRecognizer keywordRecognizer = (KeywordRecognizer) this.c;
                Contracts.throwIfFail(KeywordRecognizer.a(keywordRecognizer, keywordRecognizer.a, ((KeywordRecognitionModel) this.b).getImpl(), intRef));
                return new KeywordRecognitionResult(intRef.getValue());
            case 1:
                // This case ignores c and uses only b.
                TaskRunnable action = new TaskRunnable(20, this);
                SpeechSynthesizer.O((SpeechSynthesizer) this.b, action);
                return null;
            case 2:
                // This is the out-parameter for the string that the call produces. It is returned
                // only when the status passes throwIfFail.
                StringRef stringRef = new StringRef("");
                DialogServiceConnector dialogServiceConnector = (DialogServiceConnector) this.c;
                Contracts.throwIfFail(DialogServiceConnector.P(dialogServiceConnector, dialogServiceConnector.b, stringRef, (String) this.b));
                return stringRef.getValue();
            default:
                DialogServiceConnector dialogServiceConnector2 = (DialogServiceConnector) this.c;
                Contracts.throwIfFail(DialogServiceConnector.Y(dialogServiceConnector2, dialogServiceConnector2.b, ((KeywordRecognitionModel) this.b).getImpl()));
                return null;
        }
    }
}
