package androidx.activity;

/** An activity's executor for one deferred runnable (b), run once and then cleared (DispatchTask kind 2). */
public class j_2 {
    public Runnable b;
}
