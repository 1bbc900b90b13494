package camera2;

import android.util.ArrayMap;

import session.SessionCaptureCallback;

import java.util.HashSet;

/** Capture callbacks with the executor each is called on. */
public final class CallbackSet {
    public final Object callbacks = new HashSet<SessionCaptureCallback>();
    public final Object callbackExecutors = new ArrayMap<SessionCaptureCallback, java.util.concurrent.Executor>();
}
