package player;

/** A failure while a player message was delivered. */
public class PlayerError extends Exception {
    public PlayerError(String message, Throwable cause) {
        super(message, cause);
    }
}
