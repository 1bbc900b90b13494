package lg;

/**
 * A clock: f is the time now in ms.
 */
public interface e_2 {
    long f();
}
