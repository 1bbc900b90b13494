package app.media;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import app.callback.ValueConsumer;

/**
 * A camera stream's request for a surface to draw into (a preview's surface request): the size
 * wanted, whether it is the primary stream of a pair, and an info listener. The provider answers
 * with provideSurface; once the camera stops using the surface (release), the provider's consumer
 * gets a SurfaceResult and frees it. A surface provided after the request was cancelled is handed
 * back at once as not used.
 */
public class CaptureConfig {
    public final Size resolution;
    public final boolean isPrimary;
    public final Object lock = new Object();
    public Object callback;
    public Executor callbackExecutor;
    public final CompletableFuture<Surface> future = new CompletableFuture<>();
    private Executor releaseExecutor;
    private ValueConsumer releaseConsumer;

    /** Completed once the requester may let go of the request (a declined one too). */
    public final CompletableFuture<Void> releaseCompleter = new CompletableFuture<>();

    public CaptureConfig(Size resolution, boolean isPrimary) {
        this.resolution = resolution;
        this.isPrimary = isPrimary;
    }

    public void addInfoListener(Executor executor, Object listener) {
        synchronized (lock) {
            this.callback = listener;
            this.callbackExecutor = executor;
        }
    }

    public void provideSurface(Surface surface, Executor executor, ValueConsumer consumer) {
        if (future.complete(surface)) {
            synchronized (lock) {
                this.releaseExecutor = executor;
                this.releaseConsumer = consumer;
            }
        } else {
            executor.execute(() -> consumer.accept(new SurfaceResult(SurfaceResult.RESULT_NOT_USED, surface)));
        }
    }

    /** The provider will give no surface for this request: it is cancelled. */
    public boolean declineSurface() {
        return future.cancel(true);
    }

    /** The camera is done with the surface: its consumer is told, or a pending request is cancelled. */
    public void release() {
        Executor executor;
        ValueConsumer consumer;
        synchronized (lock) {
            executor = releaseExecutor;
            consumer = releaseConsumer;
            releaseConsumer = null;
        }
        if (consumer == null) {
            future.cancel(true);
            return;
        }
        Surface surface = future.getNow(null);
        executor.execute(() -> consumer.accept(new SurfaceResult(SurfaceResult.RESULT_RELEASED, surface)));
    }
}
