package pc;

import sc.ScanConfig;

/**
 * Stand-in for the camera-scan library's scanner (com.github.jenly1314:camera-scan, not served),
 * under the name the code gives it: it only holds the scan settings the screen sets.
 */
public class CameraScanner {
    public ScanConfig scanConfig;
}
