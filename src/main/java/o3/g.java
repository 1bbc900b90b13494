package o3;

/**
 * The second part of a loaded result.
 */
public class g {
}
