package com.selviro.ai.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import schema.RoomOpenDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ai.feature.db.CallTransDao;
import dao.CallTransDeleteAdapter;
import dao.CallTransInsertAdapter;
import ai.feature.db.ChannelModel;
import ai.feature.db.FeatureRecordHolder;
import ai.feature.db.ViewModelFactory;

import automigration.FeatureAutoMigration;

import kt.Kotlin;

import migration.Migration;

import sqlite.OpenHelperConfiguration;
import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;

import framework.FrameworkSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeatureAiDatabase_Impl extends FeatureAiDatabase {

  public volatile CallTransDao dao1;
  public volatile FeatureRecordHolder dao2;
  public volatile ViewModelFactory dao3;
  public volatile ChannelModel dao4;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenDelegate(this), "f468b9149b82be59192d48c545f2290f", "9ebf5b897d6c8ba97edf667dad8a2085");
    final Context _context = configuration.context;
    Kotlin.checkNotNullParameter(_context, "context");
    final OpenHelperConfiguration _sqliteConfig = new OpenHelperConfiguration(_context, configuration.name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these four tables notify observers. A table added to the schema but not listed here
    // never triggers invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "simul_interp_info","record_info","call_trans_info","usage_record");
  }

  @Override
  public final void clearAllTables() {
    // Fails when called on the main thread, because the deletes and the VACUUM run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = ((FrameworkSQLiteOpenHelper)super.getOpenHelper()).getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `simul_interp_info`");
      _db.execSQL("DELETE FROM `record_info`");
      _db.execSQL("DELETE FROM `call_trans_info`");
      _db.execSQL("DELETE FROM `usage_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, even when a delete threw. VACUUM is skipped while an outer
      // transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // None of the DAOs needs a type converter, so each maps to an empty list.
    _typeConvertersMap.put(ViewModelFactory.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FeatureRecordHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CallTransDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ChannelModel.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map autoMigrationSpecs) {
    // Room chains these steps in order. A database at version 2 runs 2→3, 3→4 and 4→5. A new
    // schema version needs one more entry here.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[]{
        new FeatureAutoMigration(1, 2, 0),
        new FeatureAutoMigration(2, 3, 1),
        new FeatureAutoMigration(3, 4, 2),
        new FeatureAutoMigration(4, 5, 3)});
    return _autoMigrations;
  }

  @Override
  public final CallTransDao getDao1() {
    // Double-checked lazy creation. The volatile read skips the lock once the DAO exists, and the
    // re-check under the lock makes sure only one instance is built.
    if (dao1 != null) {
      return dao1;
    } else {
      synchronized(this) {
        if(dao1 == null) {
          final CallTransDao _dao = new CallTransDao();
          _dao.database = this;
          _dao.insertAdapter = new CallTransInsertAdapter(this, 0);
          _dao.deleteAdapter = new CallTransDeleteAdapter(this, 0);
          // The DAO is published only after its database and adapters are set. Because dao1 is
          // volatile, other threads never see it half-built.
          dao1 = _dao;
        }
        return dao1;
      }
    }
  }

  @Override
  public final FeatureRecordHolder getDao2() {
    if (dao2 != null) {
      return dao2;
    } else {
      synchronized(this) {
        if(dao2 == null) {
          dao2 = new FeatureRecordHolder(this);
        }
        return dao2;
      }
    }
  }

  @Override
  public final ViewModelFactory getDao3() {
    if (dao3 != null) {
      return dao3;
    } else {
      synchronized(this) {
        if(dao3 == null) {
          dao3 = new ViewModelFactory(this);
        }
        return dao3;
      }
    }
  }

  @Override
  public final ChannelModel getDao4() {
    if (dao4 != null) {
      return dao4;
    } else {
      synchronized(this) {
        if(dao4 == null) {
          dao4 = new ChannelModel(this);
        }
        return dao4;
      }
    }
  }
}
