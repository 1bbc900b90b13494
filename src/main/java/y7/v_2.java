package y7;

/**
 * Adjusts stream timestamps to the playback clock.
 */
public class v_2 {
}
