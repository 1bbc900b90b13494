package androidx.core.widget;

/**
 * An auto-scroller's speed ramp: e the start time, g_2 the stop time (-1 while running), f the
 * time of the last delta, h the value at the stop, i the ramp-down length in ms, d the target
 * speed in pixels per ms; a(time) is the ramp value, 0 to 1.
 */
public class a_2 {
    public long e = Long.MIN_VALUE;
    public long g_2 = -1L;
    public long f;
    public float h;
    public int i;
    public int rampUp;
    public float d;

    public float a(long currentTime) {
        if (currentTime < e) {
            return 0f;
        }
        if (g_2 < 0 || currentTime < g_2) {
            long elapsed = currentTime - e;
            return 0.5f * Math.max(0f, Math.min(1f, rampUp == 0 ? 1f : elapsed / (float) rampUp));
        }
        long elapsedSinceEnd = currentTime - g_2;
        return (1f - h) + h * Math.max(0f, Math.min(1f, i == 0 ? 1f : elapsedSinceEnd / (float) i));
    }
}
