package cameraprovider;

/** The provider whose cameras' presence is being checked: its camera (delegate). */
public class CameraPresenceSource {
    public final Object delegate;

    public CameraPresenceSource(Object delegate) {
        this.delegate = delegate;
    }
}
