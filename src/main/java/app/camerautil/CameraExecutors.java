package app.camerautil;

import app.concurrent.ResultListener;

import java.util.concurrent.Executor;

/** The executor camera callbacks run on when the caller names none: the calling thread. */
public final class CameraExecutors {
    private static final Executor DEFAULT = new ResultListener(0);

    private CameraExecutors() {
    }

    public static Executor defaultExecutor() {
        return DEFAULT;
    }
}
