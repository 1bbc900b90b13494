package future;

/**
 * An operation whose result is awaited; future is cleared once it has ended.
 */
public class PendingOperation {
    public Object future;
}
