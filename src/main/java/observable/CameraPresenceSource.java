package observable;

/** The source of camera presence changes; its dispatcher tells the observers (RunnableTask kind 5). */
public class CameraPresenceSource {
    public final Object dispatcher;

    public CameraPresenceSource(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
