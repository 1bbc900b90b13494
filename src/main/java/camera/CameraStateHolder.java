package camera;

/** Holds a camera device's state callback, whose errors RunnableTask kind 18 hands on. */
public class CameraStateHolder {
    public final Object target;

    public CameraStateHolder(Object target) {
        this.target = target;
    }
}
