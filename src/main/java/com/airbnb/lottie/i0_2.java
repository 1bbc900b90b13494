package com.airbnb.lottie;

/**
 * The value a Lottie value callback gives for every frame.
 */
public class i0_2 {
    public final Object value;

    public i0_2(Object value) {
        this.value = value;
    }
}
