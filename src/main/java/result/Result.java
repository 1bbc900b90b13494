package result;

/**
 * What AbstractHandler.createResult gives for a request; no member of it is read.
 */
public interface Result {
}
