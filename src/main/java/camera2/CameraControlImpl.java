package camera2;

/** A camera's controls; sessionCallback holds the capture callbacks added to its session. */
public final class CameraControlImpl {
    public final CallbackSet sessionCallback = new CallbackSet();
}
