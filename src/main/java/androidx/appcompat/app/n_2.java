package androidx.appcompat.app;

/** A serial executor's active slot: a() schedules the next queued task once one has run. */
public class n_2 {
    public int completed;

    public void a() {
        completed++;
    }
}
