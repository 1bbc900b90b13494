package app.util3;

/** One stretch of speech found in a recording: its channel and its start and end in ms. */
public final class SpeechTurn {
    public final int channel;
    public final long startMs;
    public final long endMs;

    public SpeechTurn(int channel, long startMs, long endMs) {
        this.channel = channel;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
