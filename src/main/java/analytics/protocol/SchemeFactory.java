package analytics.protocol;

/**
 * Makes the reader of an answer.
 */
public interface SchemeFactory {
    ResponseScheme create();
}
