/*
 * Groups a primary and a secondary SpeechSegmenter with two frame-sized sample arrays, a byte
 * buffer and counters; flushSegments closes any speech segment still open on both.
 */
package app.util3;

/** Holds per-frame buffers for two speech segmenters. */
public final class DualVadProcessor {

    public final short[] frameSamplesA;
    public final short[] frameSamplesB;
    public final SpeechSegmenter primary;
    public final SpeechSegmenter secondary;
    public final int frameSize;

    public byte[] buffer = new byte[0];
    public int pendingCount;
    public long lastTimestamp;

    public DualVadProcessor(int msStackSize, SpeechSegmenter primary, SpeechSegmenter secondary) {
        // For example, 16000 gives 320 samples.
        this.frameSize = msStackSize * 20 / 1000; // number of samples in one 20 ms frame
        this.primary = primary;
        this.secondary = secondary;
        this.frameSamplesA = new short[frameSize];
        this.frameSamplesB = new short[frameSize];
    }

    /**
     * Both segmenters get the same end time so their segments line up; with frames still pending
     * it is one 20 ms frame past lastTimestamp.
     */
    public static void flushSegments(DualVadProcessor processor) {
        SpeechSegmenter segCh0 = processor.secondary;
        SpeechSegmenter segCh1 = processor.primary;
        if (processor.pendingCount > 0) {
            SpeechSegmenter.finishSegment(segCh1, processor.lastTimestamp + 20L);
            SpeechSegmenter.finishSegment(segCh0, processor.lastTimestamp + 20L);
        } else {
            SpeechSegmenter.finishSegment(segCh1, processor.lastTimestamp);
            SpeechSegmenter.finishSegment(segCh0, processor.lastTimestamp);
        }
    }
}
