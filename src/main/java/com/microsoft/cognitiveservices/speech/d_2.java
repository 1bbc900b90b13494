/*
 * Wraps one of four operations chosen by a: a single keyword recognition, an action run on a
 * speech synthesizer, sending a dialog activity, or starting keyword recognition on a dialog
 * connector. The recognition and activity branches return the future's value from get(); the other
 * two return null.
 */
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.dialog.DialogServiceConnector;

import java.util.concurrent.Callable;

import app.task.TaskRunnable;

public final class d_2 implements Callable {
    public final int a;
    public final AutoCloseable c;
    public final Object b;

    /**
     * b holds the model, synthesizer or activity string, so its cast depends on a, and a wrong
     * pairing fails with ClassCastException.
     */
    public d_2(AutoCloseable autoCloseable, Object obj, int i) {
        this.a = i;
        this.c = autoCloseable;
        this.b = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.a) {
            case 0:
                // One keyword recognition with the model, through the recognizer's public call.
                return ((KeywordRecognizer) this.c).recognizeOnceAsync((KeywordRecognitionModel) this.b).get();
            case 1:
                TaskRunnable action = new TaskRunnable(20, this);
                SpeechSynthesizer.O((SpeechSynthesizer) this.b, action);
                return null;
            case 2:
                // Sends the activity; the connector's answer is the interaction id.
                return ((DialogServiceConnector) this.c).sendActivityAsync((String) this.b).get();
            default:
                ((DialogServiceConnector) this.c).startKeywordRecognitionAsync((KeywordRecognitionModel) this.b).get();
                return null;
        }
    }
}
