package trace;

/** Whether trace sections are recorded (level above 0). */
public final class TraceConfig {
    public static int level;

    private TraceConfig() {
    }
}
