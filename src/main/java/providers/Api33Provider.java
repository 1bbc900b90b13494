package providers;

/**
 * The behaviour used on API 33.
 */
public class Api33Provider {
}
