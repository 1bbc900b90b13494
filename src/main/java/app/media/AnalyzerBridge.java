package app.media;

import java.util.concurrent.Executor;

/**
 * Hands an analysis use case's frames to its listener on the listener's executor; both are
 * swapped under lock.
 */
public final class AnalyzerBridge {
    public final Object lock = new Object();
    public FrameCallback listener;
    public Executor executor;
}
