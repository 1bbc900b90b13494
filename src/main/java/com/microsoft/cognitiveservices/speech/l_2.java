/*
 * Runs one of two synthesis operations chosen by a with the request b: each wraps a selector, this
 * instance and a one-element result array in a TaskRunnable2 for SpeechSynthesizer.O on
 * synthesizer c, then returns the array's single entry.
 */
package com.microsoft.cognitiveservices.speech;

import app.task2.TaskRunnable2;

import java.util.concurrent.Callable;

public final class l_2 implements Callable {
    public final int a;
    public final SpeechSynthesizer d;
    public final SpeechSynthesisRequest b;
    public final SpeechSynthesizer c;

    public l_2(SpeechSynthesizer speechSynthesizer, SpeechSynthesisRequest speechSynthesisRequest, SpeechSynthesizer speechSynthesizer2, int i) {
        this.a = i;
        this.d = speechSynthesizer;
        this.b = speechSynthesisRequest;
        this.c = speechSynthesizer2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.a) {
            case 0:
                // The entry is null unless something stored a result by the time
                // SpeechSynthesizer.O returns; any a other than 0 takes the second branch.
                SpeechSynthesisResult[] speechSynthesisResultArr = new SpeechSynthesisResult[1];
                TaskRunnable2 action = new TaskRunnable2(15, this, speechSynthesisResultArr, false);
                SpeechSynthesizer.O(this.c, action);
                return speechSynthesisResultArr[0];
            default:
                SpeechSynthesisResult[] speechSynthesisResultArr2 = new SpeechSynthesisResult[1];
                TaskRunnable2 action2 = new TaskRunnable2(18, this, speechSynthesisResultArr2, false);
                SpeechSynthesizer.O(this.c, action2);
                return speechSynthesisResultArr2[0];
        }
    }
}
