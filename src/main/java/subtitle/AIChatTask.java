package subtitle;

import java.util.List;

/**
 * Timed captions: the event times (indexOfTime finds the first at or after a time, -1 past the
 * last; getTimeAt, getEventTimeCount) and the captions shown at a time (getCues).
 */
public interface AIChatTask {
    int indexOfTime(long timeUs);

    long getTimeAt(int index);

    int getEventTimeCount();

    List getCues(long timeUs);
}
