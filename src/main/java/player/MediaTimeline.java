package player;

import java.util.HashMap;
import java.util.Map;

/** A playlist's timeline: its periods by uid, each with its offset in its window. */
public class MediaTimeline {
    public final Map<Object, Long> periodOffsetsUs = new HashMap<>();

    public boolean isEmpty() {
        return periodOffsetsUs.isEmpty();
    }

    /** Fills period with the offset of the period known by uid (0 when unknown) and returns it. */
    public PeriodInfo getPeriodByUid(Object uid, PeriodInfo period) {
        Long offset = periodOffsetsUs.get(uid);
        period.windowOffsetUs = offset == null ? 0L : offset;
        return period;
    }
}
