package cameraimpl;

/** An observer that an ObserverRegistry hands to its target to be attached. */
public interface ResultObserver extends ValueObserver {
}
