package loader;

/** A value a loader hands on later; DispatchTask kind 7 checks one is held. */
public final class PendingValue {
}
