package style;

/**
 * Builds the spans of rendered markdown in the renderer's own style.
 */
public final class StyleFactory {
}
