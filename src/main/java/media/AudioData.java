package media;

/** A block of captured audio: PCM bytes and how many of them are filled. */
public class AudioData {
    public final byte[] data;
    public final int length;

    public AudioData(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
