package app.util3;

/**
 * One capture profile of AudioRecorder: rate, channel mask, buffer size in bytes and whether the
 * channel mask is stereo. DispatchTask reads the buffer size as byteCount.
 */
public final class AudioConfig2 {
    public final int sampleRate;
    public final int channelConfig;
    public final int bufferSize;
    public final int byteCount;
    public final boolean stereo;

    public AudioConfig2(int sampleRate, int channelConfig, int bufferSize, boolean stereo) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.bufferSize = bufferSize;
        this.byteCount = bufferSize;
        this.stereo = stereo;
    }
}
