package app.media;

/**
 * A preview's surface provider: e is asked for a surface.
 */
public interface f1_2 {
    void e(p1_2 request);
}
