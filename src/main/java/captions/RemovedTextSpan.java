package captions;

/**
 * Marks caption text that is dropped before display.
 */
public class RemovedTextSpan {
}
