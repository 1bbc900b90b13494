package player;

/** The player that sends its messages to be delivered on another thread. */
public class ExoHolder {
}
