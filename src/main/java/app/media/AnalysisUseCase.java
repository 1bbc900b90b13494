package app.media;

import app.camera.AnalysisConfig;
import app.ui.listeners.ActivityCallback;

import java.util.concurrent.Executor;

/**
 * The camera image analysis use case: its frames go through the bridge to the analyzer set on it
 * (swapped under analyzerLock), run on analyzerExecutor.
 */
public class AnalysisUseCase extends UseCase {
    public final AnalysisConfig config;
    public final Object analyzerLock = new Object();
    public final AnalyzerBridge bridge = new AnalyzerBridge();
    public Object analyzer;
    public Executor analyzerExecutor;
    public boolean active;

    public AnalysisUseCase(AnalysisConfig config) {
        this.config = config;
    }

    /** The first analyzer set makes the use case active. */
    public void onAnalyzerAttached() {
        active = true;
    }

    /** The resolution the bound camera gave this use case; null while no camera is bound. */
    public ActivityCallback resolutionInfo() {
        return null;
    }
}
