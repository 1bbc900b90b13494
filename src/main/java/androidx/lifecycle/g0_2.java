package androidx.lifecycle;

/**
 * The whole process's lifecycle owner: started activities (a), resumed activities (b), whether
 * ON_PAUSE (c) and ON_STOP (d) were sent, and the registry (f). DispatchTask kind 6 sends them
 * a moment after the last activity paused or stopped.
 */
public class g0_2 {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final v_2 f = new v_2();
}
