package futures;

/**
 * The pending release of a preview surface; a session compares it with the one it waits for.
 */
public final class ReleaseFuture {
}
