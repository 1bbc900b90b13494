package androidx.activity;

/** A report that the activity's first frame is drawn, posted once (DispatchTask kind 3). */
public class k_2 {
    public boolean reported;

    public static void a(k_2 reporter) {
        reporter.reported = true;
    }
}
