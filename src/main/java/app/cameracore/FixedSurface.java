package app.cameracore;

/** A managed surface that is ready from the start. */
public interface FixedSurface extends ManagedSurface {
}
