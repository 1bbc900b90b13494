package bridge;

/**
 * Marks a handler (AbstractHandler) that is a bridge; it has no members of its own.
 */
public interface BridgeCallback {
}
