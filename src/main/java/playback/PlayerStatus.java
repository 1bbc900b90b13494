package playback;

/** A player the playback manager drives. */
public interface PlayerStatus {
}
