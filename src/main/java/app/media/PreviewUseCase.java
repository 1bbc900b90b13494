package app.media;

import androidx.camera.view.PreviewView;

import app.cameraconfig.ImmutableConfig;
import app.concurrent.ResultListener;
import app.ui.listeners.ActivityCallback;

import java.util.concurrent.Executor;

/**
 * The camera preview use case: built from its config, it hands its surface requests to the
 * surface provider set on it, on surfaceExecutor (the calling thread by default).
 */
public class PreviewUseCase extends UseCase {
    public static final Executor DEFAULT_EXECUTOR = new ResultListener(0);

    public final ImmutableConfig config;
    public Executor surfaceExecutor = DEFAULT_EXECUTOR;
    public PreviewView.SurfaceProvider surfaceProvider;

    public PreviewUseCase(ImmutableConfig config) {
        this.config = config;
    }

    public void setSurfaceProvider(PreviewView.SurfaceProvider provider) {
        this.surfaceProvider = provider;
    }

    /** The resolution the bound camera gave this use case; null while no camera is bound. */
    public ActivityCallback resolutionInfo() {
        return null;
    }
}
