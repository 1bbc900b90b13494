package automigration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import schema.RoomOpenDelegate;

/**
 * One step of the AI database's auto migrations (step 0 is 1 to 2, up to step 3, 4 to 5). Each step
 * adds the tables of schema 5 that the older database lacks; existing rows stay.
 */
public final class FeatureAutoMigration extends Migration {
    public final int step;

    public FeatureAutoMigration(int startVersion, int endVersion, int step) {
        super(startVersion, endVersion);
        this.step = step;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        for (String sql : RoomOpenDelegate.CREATE_TABLES) {
            db.execSQL(sql);
        }
    }
}
