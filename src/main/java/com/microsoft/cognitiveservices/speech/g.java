/*
 * Runs one of eight steps on speech recognizer c, chosen by a: each adds b to the static
 * SpeechRecognizer.e, reads the value of b's implementation handle, and passes it to one of c's
 * SetCallback methods for session start or stop, speech start or end, recognizing, recognized,
 * canceled or token refresh, with throwIfFail raising an exception when the call reports failure.
 */
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.Contracts;

public final class g implements Runnable {
    public final int a;
    public final SpeechRecognizer c;
    public final SpeechRecognizer b;

    public g(SpeechRecognizer speechRecognizer, SpeechRecognizer speechRecognizer2, int i) {
        this.a = i;
        this.c = speechRecognizer;
        this.b = speechRecognizer2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            // a from 0 to 6 picks stopped, token refresh, speech start, speech end, recognizing,
            // recognized and canceled in that order; any other value, negatives included, reaches
            // the session-started branch.
            case 0:
                // b is added before its handle value is read and before the call, so it remains
                // added even when throwIfFail throws.
                SpeechRecognizer.e.add(this.b);
                // The handle comes from b while the call goes to c, so constructing with two
                // different recognizers splits these roles; passing the same one serves both.
                long value = this.b.getImpl().getValue();
                SpeechRecognizer speechRecognizer = this.c;
                Contracts.throwIfFail(speechRecognizer.sessionStoppedSetCallback(value));
                return;
            case 1:
                SpeechRecognizer.e.add(this.b);
                long value2 = this.b.getImpl().getValue();
                SpeechRecognizer speechRecognizer2 = this.c;
                Contracts.throwIfFail(speechRecognizer2.tokenRefreshSetCallback(value2));
                return;
            case 2:
                SpeechRecognizer.e.add(this.b);
                long value3 = this.b.getImpl().getValue();
                SpeechRecognizer speechRecognizer3 = this.c;
                Contracts.throwIfFail(speechRecognizer3.speechStartDetectedSetCallback(value3));
                return;
            case 3:
                SpeechRecognizer.e.add(this.b);
                long value4 = this.b.getImpl().getValue();
                SpeechRecognizer speechRecognizer4 = this.c;
                Contracts.throwIfFail(speechRecognizer4.speechEndDetectedSetCallback(value4));
                return;
            case 4:
                SpeechRecognizer.e.add(this.b);
                long value5 = this.b.getImpl().getValue();
                SpeechRecognizer speechRecognizer5 = this.c;
                Contracts.throwIfFail(speechRecognizer5.recognizingSetCallback(value5));
                return;
            case 5:
                SpeechRecognizer.e.add(this.b);
                long value6 = this.b.getImpl().getValue();
                SpeechRecognizer speechRecognizer6 = this.c;
                Contracts.throwIfFail(speechRecognizer6.recognizedSetCallback(value6));
                return;
            case 6:
                SpeechRecognizer.e.add(this.b);
                long value7 = this.b.getImpl().getValue();
                SpeechRecognizer speechRecognizer7 = this.c;
                Contracts.throwIfFail(speechRecognizer7.canceledSetCallback(value7));
                return;
            default:
                SpeechRecognizer.e.add(this.b);
                long value8 = this.b.getImpl().getValue();
                SpeechRecognizer speechRecognizer8 = this.c;
                Contracts.throwIfFail(speechRecognizer8.sessionStartedSetCallback(value8));
                return;
        }
    }
}
