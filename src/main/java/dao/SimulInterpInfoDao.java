/*
 * Stores simultaneous-interpretation rows in simul_interp_info through Room. The constructor
 * builds an inline insert adapter that uses INSERT OR REPLACE, plus a delete adapter from its own
 * class. insert runs the adapter's write inside a transaction and returns the new row id. The
 * first check in insert rejects calls made from inside a suspending Room transaction.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.SimulInterpInfoEntity;

/**
 * Room DAO of simul_interp_info: saves a simultaneous interpretation and deletes one by id.
 */
public final class SimulInterpInfoDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SimulInterpInfoEntity> insertAdapter;
    public final SimulInterpInfoDeleteAdapter deleteAdapter;

    public SimulInterpInfoDao(RoomDatabase database) {
        this.database = database;
        this.deleteAdapter = new SimulInterpInfoDeleteAdapter(database);
        this.insertAdapter = new EntityInsertionAdapter<SimulInterpInfoEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) sends an entity id of 0 as NULL, so an unsaved entity never writes
                // the literal key 0; any other id is written as given and, under OR REPLACE,
                // replaces a row it conflicts with.
                return "INSERT OR REPLACE INTO `simul_interp_info` (`id`,`title`,`src_language`,`tran_language`,`start_time`,`end_time`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SimulInterpInfoEntity entity) {
                // Placeholder indexes are 1-based and follow the column list in createQuery, so a
                // new column needs both changed together.
                statement.bindLong(1, entity.id);
                RecordColumns.bindText(statement, 2, entity.title);
                RecordColumns.bindText(statement, 3, entity.srcLanguage);
                RecordColumns.bindText(statement, 4, entity.tranLanguage);
                statement.bindLong(5, entity.startTime);
                statement.bindLong(6, entity.endTime);
                RecordColumns.bindText(statement, 7, entity.data);
            }
        };
    }

    public long insert(SimulInterpInfoEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId yields the SQLite row id of the inserted row. If it throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls the write
            // back.
            long id = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }
}
