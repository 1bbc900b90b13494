package player;

/** A media period's place in its window: the offset of the period's start in the window. */
public class PeriodInfo {
    public long windowOffsetUs;
}
