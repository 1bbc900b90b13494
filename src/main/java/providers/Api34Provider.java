package providers;

/**
 * The behaviour used on API 34 and later; builds on the API 33 one.
 */
public class Api34Provider extends Api33Provider {
}
