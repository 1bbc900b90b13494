package futures;

/** The value a request's result future holds once the request was cancelled. */
public final class CancelMarker {
}
