package bridge;

/**
 * An event handed to AbstractHandler.onEvent; no member of it is read.
 */
public interface Event {
}
