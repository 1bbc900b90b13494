package com.airbnb.lottie;

/** Told a Lottie task's result: the parsed animation, or the error. */
public interface a0_2 {
    void onResult(Object result);
}
