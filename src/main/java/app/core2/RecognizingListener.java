package app.core2;

/**
 * A numbered step of the chains that the throwing handlers register when they load.
 */
public interface RecognizingListener {
}
