package app.preview;

/** Where a camera's capture pipeline logs its steps. */
public interface CameraLogger {
}
