package camera;

/** Auto-exposure state of one capture result, as the camera's metadata reports it. */
public enum AeState {
    UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED
}
