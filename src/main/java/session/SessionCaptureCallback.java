package session;

/** A listener of a capture session's results. */
public class SessionCaptureCallback {
}
