package app.speech2;

/**
 * One recognised word of a fast transcription with its timing in milliseconds and its channel
 * (speaker); repaired marks a word whose late timing was closed up.
 */
public final class RawWord {
    public String text;
    public final long startMs;
    public long endMs;
    public final Integer channel;
    public boolean repaired;

    public RawWord(String text, long startMs, long endMs, Integer channel) {
        this.text = text;
        this.startMs = startMs;
        this.endMs = endMs;
        this.channel = channel;
    }
}
