package app.chat;

/**
 * The interceptor handed to a permission request with its callback. The request only checks
 * that one is given; it takes no part in the outcome.
 */
public interface AuthCallback {
}
