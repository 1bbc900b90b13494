package app.cameracore;

/** A surface whose owner releases it once no session uses it any more. */
public interface ManagedSurface {
    void release();
}
