package player;

/** One playlist item's media source and the timeline it last reported. */
public class SourceSnapshot {
    public MediaTimeline timeline = new MediaTimeline();
}
