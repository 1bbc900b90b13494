package ve;

/**
 * Fetches a network file for the Lottie network cache.
 */
public interface a_2 {
}
