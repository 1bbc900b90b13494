package app.codec;

/**
 * Scores a decoder for a format when decoders are ordered: higher first, -1 when it cannot be
 * asked.
 */
public interface DecoderScorer {
    int accept(Object decoder);
}
