package work;

import androidx.work.impl.model.WorkGenerationalId;

/** The token of one started run of a work item. */
public final class WorkToken {
    public final WorkGenerationalId id;

    public WorkToken(WorkGenerationalId id) {
        this.id = id;
    }
}
