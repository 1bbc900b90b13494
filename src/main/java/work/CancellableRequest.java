package work;

import app.future.SettableResult;

/** A work request whose result future ends in a CancelMarker when it is cancelled. */
public class CancellableRequest {
    public final SettableResult resultFuture = new SettableResult();
}
