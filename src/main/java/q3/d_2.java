package q3;

/**
 * A listener of a future, in the future's stack of listeners (app.core2.QueueBridge swaps the
 * stack's head; the library's own listener class is not public).
 */
public final class d_2 {
}
