/*
 * Deletes one simul_interp_info row, matched only by the entity's id; the entity's other fields
 * play no part in the match.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.SimulInterpInfoEntity;

/**
 * Deletes the simul_interp_info row with the entity's id.
 */
public final class SimulInterpInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter<SimulInterpInfoEntity> {

    public SimulInterpInfoDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `simul_interp_info` WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, SimulInterpInfoEntity entity) {
        // The single placeholder takes the id, so an entity whose id has no stored row deletes
        // nothing.
        statement.bindLong(1, entity.id);
    }
}
