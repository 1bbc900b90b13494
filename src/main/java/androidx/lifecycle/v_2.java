package androidx.lifecycle;

/** The process lifecycle's registry: each event it is sent (e) moves its current state. */
public class v_2 {
    public m_2 lastEvent;

    public void e(m_2 event) {
        lastEvent = event;
    }
}
