package bridge;

/**
 * The request that AbstractHandler.createResult answers; no member of it is read.
 */
public interface Request2 {
}
