package com.airbnb.lottie;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

/**
 * A parsed animation (a) or the parse failure (b).
 */
public class c0_2 {
    public final LottieComposition a;
    public final Throwable b;

    public c0_2(LottieResult<LottieComposition> result) {
        this.a = result.getValue();
        this.b = result.getException();
    }
}
