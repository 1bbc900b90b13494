package com.galvozo.devicemanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galvozo.devicemanager.db.BlockRecord;
import com.galvozo.devicemanager.db.BlockRecordDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


/**
 * Singleton Room database for block records. Obtain it through getInstance. The async methods hand
 * their work to a static pool shared by all instances.
 */
abstract class ABBlockDb extends RoomDatabase {
    public static volatile ABBlockDb instance;

    public static ABBlockDb getInstance(Context context) {
        // Double-checked locking. The unlocked check keeps later calls lock-free, and volatile
        // makes a fully built instance visible to other threads.
        if (instance == null) {
            synchronized (ABBlockDb.class) {
                if (instance == null) {
                    // Built from the application context so the singleton does not hold on to the
                    // caller's context.
                    RoomDatabase.Builder<ABBlockDb> builder = Room.databaseBuilder(
                            context.getApplicationContext(),
                            ABBlockDb.class,
                            "ab_block_database.db"
                    );

                    builder.allowMainThreadQueries();

                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    // Abstract method to access the DAO
    public abstract BlockRecordDao getBlockRecordDao();

    // Background executor for database operations
    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor();

    // Handler bound to the main looper
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ------------------------------------------------------------------------
    // 1. Insert a new record (asynchronously)
    // ------------------------------------------------------------------------
    public final void insertBlockRecordAsync(final String bdAddr, final long timestamp) {
        // Run insertion on a background thread
        executor.execute(() -> {
            // The executor has a single thread, so async calls run one at a time in the order
            // they were submitted.
            // Nothing reports completion or failure back to the caller.
            insertBlockRecord(bdAddr, timestamp);
        });
    }

    // Synchronous method:
    public final void insertBlockRecord(String bdAddr, long timestamp) {
        BlockRecordDao dao = getBlockRecordDao();
        // blockTime is the table's primary key, so two records with the same timestamp collide.
        // The outcome is up to the DAO.
        BlockRecord record = new BlockRecord(bdAddr, timestamp);
        dao.insertBlockRecord(record);
    }

    // ------------------------------------------------------------------------
    // 2. Delete a record (asynchronously)
    // ------------------------------------------------------------------------
    public final void deleteBlockRecordAsync(final String bdAddr) {
        executor.execute(() -> {
            deleteBlockRecord(bdAddr);
        });
    }

    // Synchronous method:
    public final void deleteBlockRecord(String bdAddr) {
        BlockRecordDao dao = getBlockRecordDao();
        dao.deleteBlockRecord(bdAddr);
    }

    // ------------------------------------------------------------------------
    // 3. Update the block time (asynchronously)
    // ------------------------------------------------------------------------
    public final void updateBlockTimeAsync(final String bdAddr, final long updatedTime) {
        executor.execute(() -> {
            updateBlockTime(bdAddr, updatedTime);
        });
    }

    // Synchronous method:
    public final void updateBlockTime(String bdAddr, long updatedTime) {
        BlockRecordDao dao = getBlockRecordDao();
        dao.updateBlockTime(bdAddr, updatedTime);
    }

    // ------------------------------------------------------------------------
    // Callback interface
    // ------------------------------------------------------------------------
    public interface Callback<T> {
        void onComplete(T result);
    }
}
