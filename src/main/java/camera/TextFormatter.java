package camera;

/** A capture session's state as an index and as a name for logs. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static int stateIndex(int state) {
        return state;
    }

    public static String stateName(int state) {
        return state >= 0 && state < CaptureSession.STATE_NAMES.length ? CaptureSession.STATE_NAMES[state] : "UNKNOWN";
    }
}
