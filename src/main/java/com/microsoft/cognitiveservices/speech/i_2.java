/*
 * Runs one of three actions on speech recognizer b, chosen by a, each wrapping a different
 * selector and this instance in a TaskRunnable for doAsyncRecognitionAction.
 */
package com.microsoft.cognitiveservices.speech;

import java.util.concurrent.Callable;

import app.task.TaskRunnable;

public final class i_2 implements Callable {
    public final int a;
    public final SpeechRecognizer c;
    public final SpeechRecognizer b;

    public i_2(SpeechRecognizer speechRecognizer, SpeechRecognizer speechRecognizer2, int i) {
        this.a = i;
        this.c = speechRecognizer;
        this.b = speechRecognizer2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.a) {
            case 0:
                TaskRunnable action = new TaskRunnable(16, this);
                this.b.doAsyncRecognitionAction(action);
                break;
            case 1:
                TaskRunnable action2 = new TaskRunnable(17, this);
                this.b.doAsyncRecognitionAction(action2);
                break;
            default:
                TaskRunnable action3 = new TaskRunnable(19, this);
                this.b.doAsyncRecognitionAction(action3);
                break;
        }
        // Every branch falls through to this return, so the result is always null and callers
        // learn nothing beyond completion.
        return null;
    }
}
