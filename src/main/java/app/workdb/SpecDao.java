/*
 * Keeps work specs in memory by id, guarded by the instance's lock.
 */
package app.workdb;

import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.Map;

/** The work specs the runtime knows, by id. */
public final class SpecDao {
    private final Map<String, WorkSpec> specs = new HashMap<>();

    public synchronized void insertWorkSpec(WorkSpec spec) {
        // A spec whose id is already stored replaces the old one.
        specs.put(spec.id, spec);
    }

    public synchronized WorkSpec getWorkSpec(String id) {
        // Unknown ids give null.
        return specs.get(id);
    }
}
