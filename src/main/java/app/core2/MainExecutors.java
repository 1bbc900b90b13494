/*
 * Holds one CameraSessionConfig, created when the class loads, and gives every caller that same
 * instance.
 */
package app.core2;

import app.executor.CameraSessionConfig;

/**
 * The main-thread executor (main).
 */
public final class MainExecutors {
    private static final CameraSessionConfig MAIN = new CameraSessionConfig();

    public static CameraSessionConfig main() {
        return MAIN;
    }
}
