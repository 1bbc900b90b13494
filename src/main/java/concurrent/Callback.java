package concurrent;

/** Completes a waiting caller with a value (DispatchTask kind 26 completes with null). */
public interface Callback {
    void complete(Object value);
}
