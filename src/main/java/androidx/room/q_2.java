/*
 * Adapts Room's open-helper callbacks for subclasses that work on SqlDatabase. Each final override
 * wraps the SupportSQLiteDatabase it receives in a new SqlDatabase and calls the abstract overload
 * of the same name. The version number goes straight to RoomOpenHelper.Delegate. Checked
 * IOExceptions from pre-migration and schema validation are rethrown as IllegalStateException,
 * because the overridden methods cannot throw them.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.IOException;

import sqlite.SqlDatabase;

/**
 * Room's open-helper delegate as the code names it: subclasses work on SqlDatabase, and each of
 * RoomOpenHelper's calls is handed to them with the database wrapped.
 */
public abstract class q_2 extends RoomOpenHelper.Delegate {
    public q_2(int version) {
        super(version);
    }

    public abstract void createAllTables(SqlDatabase db);

    public abstract void dropAllTables(SqlDatabase db);

    public abstract void onCreate(SqlDatabase db);

    public abstract void onOpen(SqlDatabase db);

    public abstract void onPostMigrate(SqlDatabase db);

    public abstract void onPreMigrate(SqlDatabase db) throws IOException;

    public abstract r_2 onValidateSchema(SqlDatabase db) throws IOException;

    /**
     * These overrides are final, so subclasses implement only the SqlDatabase forms, and each call
     * gets its own wrapper.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        createAllTables(new SqlDatabase(db));
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        dropAllTables(new SqlDatabase(db));
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        onCreate(new SqlDatabase(db));
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        onOpen(new SqlDatabase(db));
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
        onPostMigrate(new SqlDatabase(db));
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        try {
            onPreMigrate(new SqlDatabase(db));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        try {
            r_2 result = onValidateSchema(new SqlDatabase(db));
            // The r_2 result is copied field by field into Room's type: a tells whether the schema
            // matched, and b holds the message.
            return new RoomOpenHelper.ValidationResult(result.a, result.b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
