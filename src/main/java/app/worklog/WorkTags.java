package app.worklog;

/** The log tag of the constraint-tracking worker. */
public final class WorkTags {
    public static final String TAG = "ConstraintTrkngWrkr";

    private WorkTags() {
    }
}
