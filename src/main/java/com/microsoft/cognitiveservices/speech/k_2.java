/*
 * Runs one of five synthesizer operations chosen by a, each wrapping a selector, this instance and
 * a one-element result array in a TaskRunnable2 and passing it with synthesizer c to
 * SpeechSynthesizer.O; call() then returns whatever the array holds.
 */
package com.microsoft.cognitiveservices.speech;

import app.task2.TaskRunnable2;

import java.util.concurrent.Callable;

public final class k_2 implements Callable {
    public final int a;
    public final SpeechSynthesizer d;
    public final String b;
    public final SpeechSynthesizer c;

    /**
     * call() itself reads only a and c; d and b stay on this instance, which each action receives.
     */
    public k_2(SpeechSynthesizer speechSynthesizer, String str, SpeechSynthesizer speechSynthesizer2, int i) {
        this.a = i;
        this.d = speechSynthesizer;
        this.b = str;
        this.c = speechSynthesizer2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.a) {
            case 0:
                // The array is the only path for the result back out; if nothing has stored into
                // it when SpeechSynthesizer.O returns, call() returns null.
                SpeechSynthesisResult[] speechSynthesisResultArr = new SpeechSynthesisResult[1];
                TaskRunnable2 action = new TaskRunnable2(13, this, speechSynthesisResultArr, false);
                SpeechSynthesizer.O(this.c, action);
                return speechSynthesisResultArr[0];
            case 1:
                SpeechSynthesisResult[] speechSynthesisResultArr2 = new SpeechSynthesisResult[1];
                TaskRunnable2 action2 = new TaskRunnable2(14, this, speechSynthesisResultArr2, false);
                SpeechSynthesizer.O(this.c, action2);
                return speechSynthesisResultArr2[0];
            case 2:
                SpeechSynthesisResult[] speechSynthesisResultArr3 = new SpeechSynthesisResult[1];
                TaskRunnable2 action3 = new TaskRunnable2(16, this, speechSynthesisResultArr3, false);
                SpeechSynthesizer.O(this.c, action3);
                return speechSynthesisResultArr3[0];
            case 3:
                SpeechSynthesisResult[] speechSynthesisResultArr4 = new SpeechSynthesisResult[1];
                TaskRunnable2 action4 = new TaskRunnable2(17, this, speechSynthesisResultArr4, false);
                SpeechSynthesizer.O(this.c, action4);
                return speechSynthesisResultArr4[0];
            // Any a other than 0 to 3 lands here, and this branch alone collects a
            // SynthesisVoicesResult rather than a SpeechSynthesisResult.
            default:
                SynthesisVoicesResult[] synthesisVoicesResultArr = new SynthesisVoicesResult[1];
                TaskRunnable2 action5 = new TaskRunnable2(19, this, synthesisVoicesResultArr, false);
                SpeechSynthesizer.O(this.c, action5);
                return synthesisVoicesResultArr[0];
        }
    }
}
