package ek;

/** What a scale is computed from: a size, or a voice-mode source with a mode and scale index (-1: the source's default). */
public final class ScaleInfo {
    public float size;
    public VoiceModeController source;
    public int mode;
    public int scaleIndex = -1;

    public float getSize() {
        return size;
    }
}
