/*
 * Writes block records to SQLite through Room. An insertion adapter writes whole records, and two
 * shared prepared statements delete or retime a record by address. Each method binds its
 * parameters first and then runs one statement in its own transaction, so a failure rolls back.
 * All three run synchronously on the caller's thread.
 */
package com.galvozo.devicemanager.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the block_record table, in the form Room's compiler gives it.
 */
public final class BlockRecordDao_Impl implements BlockRecordDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BlockRecord> __insertionAdapterOfBlockRecord;

    private final SharedSQLiteStatement __preparedStmtOfDeleteBlockRecord;

    private final SharedSQLiteStatement __preparedStmtOfUpdateBlockTime;

    public BlockRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBlockRecord = new EntityInsertionAdapter<BlockRecord>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, inserting a record that clashes on a key overwrites the stored
                // row instead of failing.
                return "INSERT OR REPLACE INTO `block_record` (`bdAddr`,`blockTime`,`lastUpdate`,`deviceRole`,`secondaryBdAddr`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BlockRecord value) {
                // Nullable fields bind SQL NULL; blockTime is a primitive long and always binds a
                // value.
                if (value.getBdAddr() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getBdAddr());
                }
                statement.bindLong(2, value.getBlockTime());
                if (value.getLastUpdate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getLastUpdate());
                }
                if (value.getDeviceRole() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getDeviceRole());
                }
                if (value.getSecondaryBdAddr() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getSecondaryBdAddr());
                }
            }
        };
        // Each shared statement is compiled once and handed out by acquire, and the release in
        // each method's finally frees it for the next call.
        this.__preparedStmtOfDeleteBlockRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM block_record WHERE bdAddr = ?";
            }
        };
        this.__preparedStmtOfUpdateBlockTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE block_record SET blockTime = ?, lastUpdate = ? WHERE bdAddr = ?";
            }
        };
    }

    /**
     * These columns need no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertBlockRecord(final BlockRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBlockRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteBlockRecord(final String bdAddr) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlockRecord.acquire();
        // A null address binds NULL, and bdAddr = NULL matches no row in SQL, so deleting with
        // null removes nothing.
        if (bdAddr == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, bdAddr);
        }
        __db.beginTransaction();
        try {
            // The row count is ignored, so an unknown address deletes nothing and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteBlockRecord.release(_stmt);
        }
    }

    @Override
    public void updateBlockTime(final String bdAddr, final long blockTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBlockTime.acquire();
        // blockTime fills both parameters, so lastUpdate gets the same value, and deviceRole and
        // secondaryBdAddr are left as they are. For example, updateBlockTime(addr, 5000) leaves
        // blockTime = 5000 and lastUpdate = 5000 on that row.
        _stmt.bindLong(1, blockTime);
        _stmt.bindLong(2, blockTime);
        if (bdAddr == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, bdAddr);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // The release runs after endTransaction and even on failure, so the shared statement
            // is free for the next caller.
            __db.endTransaction();
            __preparedStmtOfUpdateBlockTime.release(_stmt);
        }
    }
}
