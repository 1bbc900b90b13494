package com.airbnb.lottie;

import java.util.ArrayList;
import java.util.List;

/**
 * A Lottie parse task: its success listeners (a), failure listeners (b) and, once done, its result
 * (d), which DispatchTask kind 12 hands to the listeners.
 */
public class e0_2 {
    public final List<a0_2> a = new ArrayList<>();
    public final List<a0_2> b = new ArrayList<>();
    public volatile c0_2 d;
}
