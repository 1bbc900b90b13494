package player;

/** A job posted to the player's thread (DispatchTask kind 28). */
public interface PlayerJob {
    void execute();
}
