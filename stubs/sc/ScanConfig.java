package sc;

/**
 * Stand-in for the camera-scan library's scan settings (not served): whether analysis is on.
 */
public class ScanConfig {
    public boolean enabled;
}
