package app.surface;

/**
 * An input edge of the dual surface processor: the surface it feeds and its size.
 */
public class AudioPlayer {
    public final Object surface;

    public AudioPlayer(Object surface) {
        this.surface = surface;
    }
}
