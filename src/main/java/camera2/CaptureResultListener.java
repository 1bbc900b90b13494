package camera2;

import java.util.HashSet;

/** Hands each capture result to the handlers still waiting. */
public final class CaptureResultListener {
    public final Object resultHandlers = new HashSet<CaptureResultHandler>();
}
