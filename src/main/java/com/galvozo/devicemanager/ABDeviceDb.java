/*
 * Declares the abstract Room database that hands out the BaseDeviceDao, along with a static thread
 * pool sized to the processor count, a Handler on the main looper and a one-method callback type.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Looper;

import androidx.room.RoomDatabase;

import com.galvozo.devicemanager.db.BaseDeviceDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class ABDeviceDb extends RoomDatabase {
    /**
     * Static slot for a shared instance; volatile makes a write to it visible to other threads.
     */
    public static volatile ABDeviceDb instance;

    // Abstract method to access the DAO
    public abstract BaseDeviceDao getBaseDeviceDao();

    // ExecutorService for database operations
    private static final ExecutorService executor =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    // Handler bound to the main looper
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ------------------------------------------------------------------------
    // Callback interface
    // ------------------------------------------------------------------------
    public interface Callback<T> {
        void onComplete(T result);
    }
}
