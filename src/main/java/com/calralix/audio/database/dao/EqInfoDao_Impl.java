/*
 * Stores equalizer presets in the SQLite table eq_info through Room, with writes for adding and
 * removing a preset and reads for every preset or the one matching a device tag and index. The
 * constructor builds two statement adapters that the write methods run inside a transaction. Each
 * read takes a pooled RoomSQLiteQuery, maps cursor rows into EqInfoEntity objects, and returns the
 * cursor and statement in a finally block. The freq and gain lists are kept as text columns,
 * turned into strings by Converters on the way in and parsed back on the way out.
 */
package com.calralix.audio.database.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import com.calralix.audio.database.Converters;
import com.calralix.audio.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EqInfoDao_Impl implements EqInfoDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that clashes with an existing key or unique constraint
   * overwrites the old row instead of failing.
   */
  private final EntityInsertionAdapter<EqInfoEntity> __insertionAdapterOfEqInfoEntity;

  /**
   * Matches only on device_tag and custom_index, so the other fields of the entity passed to
   * removeEqInfo play no part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter<EqInfoEntity> __deletionAdapterOfEqInfoEntity;

  public EqInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEqInfoEntity = new EntityInsertionAdapter<EqInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `eq_info` (`device_tag`,`name`,`is_custom`,`custom_index`,`freq`,`gain`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EqInfoEntity value) {
        // Null strings are bound as SQL NULL and only non-null values go to bindString; the read
        // methods turn NULL back into null.
        if (value.getDeviceTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDeviceTag());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        // The boolean is stored as 1 or 0, and the reads treat any nonzero value as true.
        final int _tmp = value.isCustom() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, value.getCustomIndex());
        // The frequency list goes in as a string from Converters; a null result leaves the column
        // NULL, which the reads hand back to strToListInt as null.
        final String _tmp_1 = Converters.listIntToStr(value.getFreq());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = Converters.listFloatToStr(value.getGain());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfEqInfoEntity = new EntityDeletionOrUpdateAdapter<EqInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // If the device tag is null it binds NULL, and since `= NULL` is never true in SQL, such
        // an entity deletes no row.
        return "DELETE FROM `eq_info` WHERE `device_tag` = ? AND `custom_index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EqInfoEntity value) {
        if (value.getDeviceTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDeviceTag());
        }
        statement.bindLong(2, value.getCustomIndex());
      }
    };
  }

  /**
   * The list is empty because Converters is called directly in the bind and read code rather than
   * registered as a converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addEqInfo(final EqInfoEntity entity) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEqInfoEntity.insert(entity);
      // The transaction commits only if the insert returned; if it throws, endTransaction in the
      // finally block rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeEqInfo(final EqInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the rows matching the bound tag and index; when none match, the transaction still
      // commits with no change.
      __deletionAdapterOfEqInfoEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EqInfoEntity> getEqInfoList() {
    final String _sql = "SELECT * FROM eq_info";
    // Takes a statement from Room's shared pool with zero arguments; the release in the finally
    // block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the column order that SELECT * returns.
      final int _cursorIndexOfDeviceTag = CursorUtil.getColumnIndex(_cursor, "device_tag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndex(_cursor, "is_custom");
      final int _cursorIndexOfCustomIndex = CursorUtil.getColumnIndex(_cursor, "custom_index");
      final int _cursorIndexOfFreq = CursorUtil.getColumnIndex(_cursor, "freq");
      final int _cursorIndexOfGain = CursorUtil.getColumnIndex(_cursor, "gain");
      // Sized to the row count, so the list does not regrow while it fills.
      final List<EqInfoEntity> _result = new ArrayList<EqInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EqInfoEntity _item;
        _item = new EqInfoEntity();
        final String _tmpDeviceTag;
        if (_cursor.isNull(_cursorIndexOfDeviceTag)) {
          _tmpDeviceTag = null;
        } else {
          _tmpDeviceTag = _cursor.getString(_cursorIndexOfDeviceTag);
        }
        _item.setDeviceTag(_tmpDeviceTag);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpIsCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
        _tmpIsCustom = _tmp != 0;
        _item.setCustom(_tmpIsCustom);
        final int _tmpCustomIndex;
        _tmpCustomIndex = _cursor.getInt(_cursorIndexOfCustomIndex);
        _item.setCustomIndex(_tmpCustomIndex);
        final List<Integer> _tmpFreq;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFreq)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFreq);
        }
        // A NULL freq column reaches Converters as null, and the entity gets whatever strToListInt
        // returns for it.
        _tmpFreq = Converters.strToListInt(_tmp_1);
        _item.setFreq(_tmpFreq);
        final List<Float> _tmpGain;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGain)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGain);
        }
        _tmpGain = Converters.strToListFloat(_tmp_2);
        _item.setGain(_tmpGain);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EqInfoEntity getEqInfo(final String mac, final int index) {
    // With a null mac this binds NULL, and `device_tag = NULL` matches nothing, so the method
    // returns null.
    final String _sql = "SELECT * FROM eq_info WHERE device_tag = ? and custom_index = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    _argIndex = 2;
    // The int index is widened to long for binding; custom_index is compared as an integer.
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceTag = CursorUtil.getColumnIndex(_cursor, "device_tag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndex(_cursor, "is_custom");
      final int _cursorIndexOfCustomIndex = CursorUtil.getColumnIndex(_cursor, "custom_index");
      final int _cursorIndexOfFreq = CursorUtil.getColumnIndex(_cursor, "freq");
      final int _cursorIndexOfGain = CursorUtil.getColumnIndex(_cursor, "gain");
      final EqInfoEntity _result;
      // Only the first row is mapped; any further matches are ignored, and an empty result gives
      // null.
      if (_cursor.moveToFirst()) {
        _result = new EqInfoEntity();
        final String _tmpDeviceTag;
        if (_cursor.isNull(_cursorIndexOfDeviceTag)) {
          _tmpDeviceTag = null;
        } else {
          _tmpDeviceTag = _cursor.getString(_cursorIndexOfDeviceTag);
        }
        _result.setDeviceTag(_tmpDeviceTag);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final boolean _tmpIsCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
        _tmpIsCustom = _tmp != 0;
        _result.setCustom(_tmpIsCustom);
        final int _tmpCustomIndex;
        _tmpCustomIndex = _cursor.getInt(_cursorIndexOfCustomIndex);
        _result.setCustomIndex(_tmpCustomIndex);
        final List<Integer> _tmpFreq;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFreq)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFreq);
        }
        _tmpFreq = Converters.strToListInt(_tmp_1);
        _result.setFreq(_tmpFreq);
        final List<Float> _tmpGain;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGain)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGain);
        }
        _tmpGain = Converters.strToListFloat(_tmp_2);
        _result.setGain(_tmpGain);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
