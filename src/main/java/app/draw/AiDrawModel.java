package app.draw;

/**
 * Thrown when media data cannot be parsed.
 */
public class AiDrawModel extends Exception {
    public AiDrawModel(String message, Throwable cause) {
        super(message, cause);
    }
}
