package androidx.room;

/** Room's transaction executor: a() moves on to the next queued command once one has run. */
public class z_2 {
    public int completed;

    public void a() {
        completed++;
    }
}
