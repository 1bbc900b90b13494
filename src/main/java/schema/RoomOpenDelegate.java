/*
 * Defines version 5 of a Room database schema with four tables. Each table has an autoincrement
 * `id`, nullable TEXT columns and NOT NULL INTEGER columns. RoomOpenHelper drives the callbacks:
 * createAllTables builds a fresh file, dropAllTables clears it for a destructive migration, and
 * onValidateSchema confirms that the tables on disk match. The create, open and
 * destructive-migration events are forwarded to the owning database object so that its own
 * callbacks run. Validation rebuilds each expected TableInfo from lists of column names and
 * compares it with what SQLite reports.
 */
package schema;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selviro.ai.database.FeatureAiDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema version 5 of the AI database: creates and drops its four tables and hands the open and
 * create events to the database.
 */
public final class RoomOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * onValidateSchema must agree with these statements column for column. For example,
     * `record_info` has 14 columns: `id`, 8 TEXT columns and 5 INTEGER NOT NULL columns, which are
     * exactly the lists passed to check for that table.
     */
    public static final String[] CREATE_TABLES = {
        "CREATE TABLE IF NOT EXISTS `simul_interp_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `src_language` TEXT, `tran_language` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `data` TEXT)",
        "CREATE TABLE IF NOT EXISTS `record_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `record_type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `tag` TEXT, `file_path` TEXT, `list_data` TEXT, `text_data` TEXT, `summary_data` TEXT, `mind_map_data` TEXT, `lang` TEXT)",
        "CREATE TABLE IF NOT EXISTS `call_trans_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `record_type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `tag` TEXT, `file_path` TEXT, `list_data` TEXT, `text_data` TEXT, `summary_data` TEXT, `mind_map_data` TEXT, `lang_our` TEXT, `lang_other` TEXT)",
        "CREATE TABLE IF NOT EXISTS `usage_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_id` TEXT, `feature_id` INTEGER NOT NULL, `usage_type` TEXT, `value` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)"
    };
    /**
     * Written into room_master_table when the tables are created; Room compares this stored value
     * with the expected hash on open to detect a schema that does not match.
     */
    public static final String IDENTITY_HASH = "f468b9149b82be59192d48c545f2290f";

    /**
     * Receives the dispatched create, open and destructive-migration events.
     */
    public final FeatureAiDatabase_Impl database;

    public RoomOpenDelegate(FeatureAiDatabase_Impl database) {
        // Passes 5 as the schema version; any change to the tables needs a new version and
        // matching validation lists.
        super(5);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // The statements use IF NOT EXISTS, so running them on a file that already has some of the
        // tables skips those tables instead of failing.
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, even if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `simul_interp_info`");
        db.execSQL("DROP TABLE IF EXISTS `record_info`");
        db.execSQL("DROP TABLE IF EXISTS `call_trans_info`");
        db.execSQL("DROP TABLE IF EXISTS `usage_record`");
        // Runs after the drops so that the database's destructive-migration callbacks see the
        // emptied file.
        database.dispatchDestructiveMigration(db);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        database.dispatchCreate(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.dispatchOpen(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room calls this before migrating; it removes any FTS sync triggers so they do not fire
        // during the migration.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Stops at the first table that differs, so a mismatch in `simul_interp_info` reports only
        // that table and leaves the later ones unchecked.
        RoomOpenHelper.ValidationResult result = check(db, "simul_interp_info",
                new String[] {"title", "src_language", "tran_language", "data"},
                new String[] {"start_time", "end_time"});
        if (result != null) {
            return result;
        }
        result = check(db, "record_info",
                new String[] {"title", "tag", "file_path", "list_data", "text_data", "summary_data", "mind_map_data", "lang"},
                new String[] {"record_type", "start_time", "end_time", "add_time", "duration"});
        if (result != null) {
            return result;
        }
        result = check(db, "call_trans_info",
                new String[] {"title", "tag", "file_path", "list_data", "text_data", "summary_data", "mind_map_data", "lang_our", "lang_other"},
                new String[] {"record_type", "start_time", "end_time", "add_time", "duration"});
        if (result != null) {
            return result;
        }
        result = check(db, "usage_record",
                new String[] {"record_id", "usage_type"},
                new String[] {"feature_id", "value", "start_time", "end_time", "upload_status", "create_time"});
        if (result != null) {
            return result;
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Returns null on a match, so the caller can chain the tables and stop at the first non-null
     * result.
     */
    private static RoomOpenHelper.ValidationResult check(SupportSQLiteDatabase db, String table, String[] texts, String[] ints) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        // `id` is the only key column (position 1) and is NOT NULL, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String name : texts) {
            // TEXT columns are nullable, are not in the key and have no default.
            columns.put(name, new TableInfo.Column(name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        for (String name : ints) {
            // INTEGER columns are NOT NULL, matching the CREATE statements.
            columns.put(name, new TableInfo.Column(name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // No foreign keys or indices are expected for any of these tables.
        TableInfo expected = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo existing = TableInfo.read(db, table);
        if (!expected.equals(existing)) {
            // The failure message names the table and prints both the expected and the found
            // schema, for Room to report.
            return new RoomOpenHelper.ValidationResult(false, table + ".\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return null;
    }
}
