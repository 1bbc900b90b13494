package cameraimpl;

/** A value published to a camera state's observers. */
public final class ObservedResult {
    public final Object value;

    public ObservedResult(Object value) {
        this.value = value;
    }
}
