package d;

/**
 * The first part of a loaded result.
 */
public class a_2 {
}
