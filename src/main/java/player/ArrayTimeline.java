package player;

/** A timeline made of one timeline per playlist item, in playlist order. */
public class ArrayTimeline extends MediaTimeline {
    public final MediaTimeline[] periodTimelines;

    public ArrayTimeline(MediaTimeline[] periodTimelines) {
        this.periodTimelines = periodTimelines;
        for (MediaTimeline timeline : periodTimelines) {
            periodOffsetsUs.putAll(timeline.periodOffsetsUs);
        }
    }
}
