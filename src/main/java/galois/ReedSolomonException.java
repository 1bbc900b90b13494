package galois;

/**
 * Thrown when Reed-Solomon decoding cannot correct the errors in a received block.
 */
public final class ReedSolomonException extends Exception {

    public ReedSolomonException(String message) {
        super(message);
    }
}
