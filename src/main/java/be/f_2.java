package be;

/** The current playback. */
public interface f_2 {
}
