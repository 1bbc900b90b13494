package camera;

/** Auto-white-balance state of one capture result, as the camera's metadata reports it. */
public enum AwbState {
    UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED
}
