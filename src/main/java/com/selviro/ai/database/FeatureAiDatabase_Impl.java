/*
 * Implements the Room database: the open helper hands schema events to a RoomOpenDelegate, which
 * calls back into the dispatch methods here. An invalidation tracker watches the four tables.
 * clearAllTables empties them in one transaction, and four chained auto-migrations carry an old
 * file up to version 5. Each DAO is created lazily, at most once, behind double-checked locking on
 * its volatile field.
 */
package com.selviro.ai.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import schema.RoomOpenDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.CallTransInfoDao;
import dao.RecordInfoDao;
import dao.SimulInterpInfoDao;
import dao.UsageRecordDao;

import automigration.FeatureAutoMigration;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeatureAiDatabase_Impl extends FeatureAiDatabase {

  // Null until the matching accessor first runs. volatile lets the unlocked fast path see a fully
  // built DAO.
  public volatile CallTransInfoDao dao1;
  public volatile RecordInfoDao dao2;
  public volatile SimulInterpInfoDao dao3;
  public volatile UsageRecordDao dao4;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings are the schema identity hashes that RoomOpenHelper compares with the ones
    // stored in the file when it opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenDelegate(this), "f468b9149b82be59192d48c545f2290f", "9ebf5b897d6c8ba97edf667dad8a2085");
    final Context _context = configuration.context;
    // The file name comes from the builder configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /** Called by the schema delegate once the tables exist: the builder's callbacks hear onCreate. */
  public final void dispatchCreate(SupportSQLiteDatabase db) {
    if (mCallbacks != null) {
      for (RoomDatabase.Callback callback : mCallbacks) {
        callback.onCreate(db);
      }
    }
  }

  /** Called by the schema delegate on each open: starts invalidation tracking, then the callbacks. */
  public final void dispatchOpen(SupportSQLiteDatabase db) {
    // The database is stored and the tracker started before any callback's onOpen runs.
    mDatabase = db;
    internalInitInvalidationTracker(db);
    if (mCallbacks != null) {
      for (RoomDatabase.Callback callback : mCallbacks) {
        callback.onOpen(db);
      }
    }
  }

  /** Called by the schema delegate after a destructive migration dropped the tables. */
  public final void dispatchDestructiveMigration(SupportSQLiteDatabase db) {
    if (mCallbacks != null) {
      for (RoomDatabase.Callback callback : mCallbacks) {
        callback.onDestructiveMigration(db);
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these four table names are observed; a new entity table must be added here, or its
    // writes will not notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "simul_interp_info","record_info","call_trans_info","usage_record");
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so they commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `simul_interp_info`");
      _db.execSQL("DELETE FROM `record_info`");
      _db.execSQL("DELETE FROM `call_trans_info`");
      _db.execSQL("DELETE FROM `usage_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint flushes the deletions. VACUUM then
      // shrinks the file, but only when no outer transaction is open, since SQLite rejects VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list: none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SimulInterpInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecordInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CallTransInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UsageRecordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // Empty: none of the auto-migrations needs a spec class.
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map autoMigrationSpecs) {
    // The steps are chained, so a version-1 file runs all four in order, 1→2→3→4→5, while a
    // version-4 file runs only the last.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[]{
        new FeatureAutoMigration(1, 2, 0),
        new FeatureAutoMigration(2, 3, 1),
        new FeatureAutoMigration(3, 4, 2),
        new FeatureAutoMigration(4, 5, 3)});
    return _autoMigrations;
  }

  @Override
  public final CallTransInfoDao callTransInfoDao() {
    // If the fast read misses, the null check is repeated inside the lock, so two racing threads
    // get the same DAO instead of two.
    if (dao1 != null) {
      return dao1;
    } else {
      synchronized(this) {
        if(dao1 == null) {
          final CallTransInfoDao _dao = new CallTransInfoDao(this);
          dao1 = _dao;
        }
        return dao1;
      }
    }
  }

  @Override
  public final RecordInfoDao recordInfoDao() {
    // Same once-only lazy creation as callTransInfoDao, for the record table.
    if (dao2 != null) {
      return dao2;
    } else {
      synchronized(this) {
        if(dao2 == null) {
          dao2 = new RecordInfoDao(this);
        }
        return dao2;
      }
    }
  }

  @Override
  public final SimulInterpInfoDao simulInterpInfoDao() {
    if (dao3 != null) {
      return dao3;
    } else {
      synchronized(this) {
        if(dao3 == null) {
          dao3 = new SimulInterpInfoDao(this);
        }
        return dao3;
      }
    }
  }

  @Override
  public final UsageRecordDao usageRecordDao() {
    if (dao4 != null) {
      return dao4;
    } else {
      synchronized(this) {
        if(dao4 == null) {
          // The assignment stays inside the lock, so dao4 is written at most once.
          dao4 = new UsageRecordDao(this);
        }
        return dao4;
      }
    }
  }
}
