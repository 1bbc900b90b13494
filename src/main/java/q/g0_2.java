package q;

/**
 * The camera's use-case config factory.
 */
public class g0_2 {
}
