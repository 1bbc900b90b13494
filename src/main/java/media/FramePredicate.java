package media;

/** Picks which ID3 frames of an audio file are decoded, by version and frame id characters. */
public interface FramePredicate {
    boolean matchesChunkHeader(int majorVersion, int id0, int id1, int id2, int id3);
}
