package media;

import java.util.Objects;

/**
 * Names one period of a media timeline by its uid.
 */
public final class PeriodId {
    public final Object uid;

    public PeriodId(Object uid) {
        this.uid = uid;
    }

    /** The same period under another uid; this one when the uid is unchanged. */
    public PeriodId withUid(Object newUid) {
        return Objects.equals(uid, newUid) ? this : new PeriodId(newUid);
    }

    /** Whether the period plays an ad; the periods named here never do. */
    public boolean isAd() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PeriodId && Objects.equals(uid, ((PeriodId) o).uid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uid);
    }
}
