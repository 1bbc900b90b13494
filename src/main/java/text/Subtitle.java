package text;

import java.util.List;

/**
 * Timed cues: the sorted times at which the shown cues change, and the cues shown at a time.
 */
public interface Subtitle {
    /** Index of the first time after positionUs, or -1 when none is. */
    int findSegment(long positionUs);

    long getSegmentStart(int index);

    int getSize();

    List buildCues(long timeUs);
}
