/*
 * Runs one of eight steps chosen by a: each adds synthesizer b to the static SpeechSynthesizer.g,
 * then passes c and b's field b to one of eight static SpeechSynthesizer methods, with throwIfFail
 * raising an exception when the result reports failure.
 */
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.Contracts;

public final class j_2 implements Runnable {
    public final int a;
    public final SpeechSynthesizer c;
    public final SpeechSynthesizer b;

    /**
     * c and b may be the same synthesizer; c goes first to each static method, while b is the one
     * added and whose field b is passed.
     */
    public j_2(SpeechSynthesizer speechSynthesizer, SpeechSynthesizer speechSynthesizer2, int i) {
        this.a = i;
        this.c = speechSynthesizer;
        this.b = speechSynthesizer2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                // b is added before the call, so it stays added if throwIfFail throws; any a other
                // than 0 to 6, negatives included, takes the default branch.
                SpeechSynthesizer.g.add(this.b);
                SpeechSynthesizer speechSynthesizer = this.b;
                // SpeechSynthesizer.g is both the static field added to above and the static
                // method called here; Java keeps field and method names in separate namespaces, so
                // both resolve.
                Contracts.throwIfFail(SpeechSynthesizer.g(this.c, speechSynthesizer.b));
                return;
            case 1:
                SpeechSynthesizer.g.add(this.b);
                SpeechSynthesizer speechSynthesizer2 = this.b;
                Contracts.throwIfFail(SpeechSynthesizer.q(this.c, speechSynthesizer2.b));
                return;
            case 2:
                SpeechSynthesizer.g.add(this.b);
                SpeechSynthesizer speechSynthesizer3 = this.b;
                Contracts.throwIfFail(SpeechSynthesizer.r(this.c, speechSynthesizer3.b));
                return;
            case 3:
                SpeechSynthesizer.g.add(this.b);
                SpeechSynthesizer speechSynthesizer4 = this.b;
                Contracts.throwIfFail(SpeechSynthesizer.D(this.c, speechSynthesizer4.b));
                return;
            case 4:
                SpeechSynthesizer.g.add(this.b);
                SpeechSynthesizer speechSynthesizer5 = this.b;
                Contracts.throwIfFail(SpeechSynthesizer.F(this.c, speechSynthesizer5.b));
                return;
            case 5:
                SpeechSynthesizer.g.add(this.b);
                SpeechSynthesizer speechSynthesizer6 = this.b;
                Contracts.throwIfFail(SpeechSynthesizer.K(this.c, speechSynthesizer6.b));
                return;
            case 6:
                SpeechSynthesizer.g.add(this.b);
                SpeechSynthesizer speechSynthesizer7 = this.b;
                Contracts.throwIfFail(SpeechSynthesizer.M(this.c, speechSynthesizer7.b));
                return;
            default:
                SpeechSynthesizer.g.add(this.b);
                SpeechSynthesizer speechSynthesizer8 = this.b;
                Contracts.throwIfFail(SpeechSynthesizer.f(this.c, speechSynthesizer8.b));
                return;
        }
    }
}
