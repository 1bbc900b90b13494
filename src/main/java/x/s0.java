package x;

/**
 * The image capture use case, as a configuration names its target class.
 */
public class s0 {
}
