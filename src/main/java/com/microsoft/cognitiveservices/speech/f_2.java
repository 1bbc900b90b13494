/*
 * Runs one of two steps chosen by a: each adds recognizer b to the static KeywordRecognizer.d,
 * then passes c and a value read from b to a static KeywordRecognizer method, with throwIfFail
 * raising an exception on a failing result.
 */
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.Contracts;

public final class f_2 implements Runnable {
    public final int a;
    public final KeywordRecognizer c;
    public final KeywordRecognizer b;

    public f_2(KeywordRecognizer keywordRecognizer, KeywordRecognizer keywordRecognizer2, int i) {
        this.a = i;
        this.c = keywordRecognizer;
        this.b = keywordRecognizer2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                // b is added first, so it stays added even if throwIfFail throws.
                KeywordRecognizer.d.add(this.b);
                Contracts.throwIfFail(KeywordRecognizer.f(this.c, this.b.a.getValue()));
                return;
            default:
                KeywordRecognizer.d.add(this.b);
                Contracts.throwIfFail(KeywordRecognizer.g(this.c, this.b.a.getValue()));
                return;
        }
    }
}
