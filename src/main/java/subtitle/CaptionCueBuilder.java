/*
 * Collects a text caption's fields, then copies them into an immutable Cue with build.
 */
package subtitle;

import android.text.SpannableStringBuilder;

import text.Cue;

/**
 * A text caption being built: its text and placement; build makes the caption.
 */
public class CaptionCueBuilder {
    public CharSequence text = new SpannableStringBuilder();
    /**
     * -3.4028235E38F is -Float.MAX_VALUE; it and Integer.MIN_VALUE are the defaults build passes
     * through for any field nobody set.
     */
    public float line = -3.4028235E38F;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38F;
    public float size = -3.4028235E38F;
    public float textSize = -3.4028235E38F;
    public int textSizeType = Integer.MIN_VALUE;
    public int verticalType = Integer.MIN_VALUE;

    public Cue build() {
        // Fields the builder lacks are fixed here: no alignments or bitmap, position anchor
        // Integer.MIN_VALUE, bitmap height -Float.MAX_VALUE, window color 0xFF000000 with
        // windowColorSet false, and shear 0.
        return new Cue(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE,
                textSizeType, textSize, size, -3.4028235E38F, false, -16777216, verticalType, 0.0F);
    }
}
