/*
 * Runs one Room database operation on owner's database, chosen by kind, and hands the outcome to
 * callback on whatever thread runs the task. Kind 0 loads the record_info row with the given id,
 * kind 1 deletes that record_info row, kind 2 deletes the call_trans_info row, and every other
 * kind loads the call_trans_info row. Loads deliver the mapped entity, or null when no row
 * matches. Deletes deliver Boolean.TRUE once the transaction commits. If a query, a mapping step
 * or a delete throws, the exception leaves run and the callback is never called.
 */
package app.config2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;

import dao.CallTransInfoDao;
import dao.RecordInfoDao;
import androidx.room.util.CursorUtil;

public final class DatabaseTask implements Runnable {

	/**
	 * Selects the branch in run: 0, 1 or 2, or any other value for the call_trans_info lookup.
	 */
	public final int kind;

	public final FeatureRepository owner;
	/**
	 * Bound as the query argument on loads, and set as the entity id on deletes.
	 */
	public final long id;
	public final ResultCallback callback;

	public DatabaseTask(FeatureRepository owner, long id, ResultCallback callback, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.id = id;
		this.callback = callback;
	}

	/**
	 * Sets the same fields as the other constructor; only the parameter order differs.
	 */
	public DatabaseTask(FeatureRepository owner, ResultCallback callback, long id, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.callback = callback;
		this.id = id;
	}

	@Override
	public final void run() {
		switch (this.kind) {
		case 0: {
			RecordInfoDao recordHolder = this.owner.database.recordInfoDao();
			// Takes a pooled query with one bind slot. It must be released afterwards, which the
			// finally block does.
			RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM record_info WHERE id = ?", 1);
			query.bindLong(1, this.id);
			RoomDatabase db = recordHolder.database;
			// Room throws here if a suspending transaction is in progress, before any cursor is
			// opened.
			db.assertNotSuspendingTransaction();
			// Runs with no cursor copy and no cancellation signal. The finally block closes the
			// cursor this returns.
			Cursor cursor = DBUtil.query(db, query, false, null);
			RecordInfoEntity record;
			try {
				// Each column index is looked up once before any row is read.
				// getColumnIndexOrThrow throws if the table lacks a listed column, so a schema
				// mismatch shows up here rather than as wrong data.
				int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
				int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
				int recordTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_type");
				int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
				int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
				int addTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
				int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
				int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
				int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
				int listDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_data");
				int textDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text_data");
				int summaryDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary_data");
				int mindMapDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mind_map_data");
				int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
				// Only the first row is read. If nothing matches, record stays null and the
				// callback receives null.
				if (cursor.moveToFirst()) {
					record = new RecordInfoEntity();
					record.id = cursor.getLong(idIndex);
					// Text columns are checked with isNull so that SQL NULL becomes a Java null.
					record.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
					record.recordType = cursor.getInt(recordTypeIndex);
					record.startTime = cursor.getLong(startTimeIndex);
					record.endTime = cursor.getLong(endTimeIndex);
					record.addTime = cursor.getLong(addTimeIndex);
					record.duration = cursor.getLong(durationIndex);
					record.tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
					record.filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
					record.listData = cursor.isNull(listDataIndex) ? null : cursor.getString(listDataIndex);
					record.textData = cursor.isNull(textDataIndex) ? null : cursor.getString(textDataIndex);
					record.summaryData = cursor.isNull(summaryDataIndex) ? null : cursor.getString(summaryDataIndex);
					record.mindMapData = cursor.isNull(mindMapDataIndex) ? null : cursor.getString(mindMapDataIndex);
					record.lang = cursor.isNull(langIndex) ? null : cursor.getString(langIndex);
				} else {
					record = null;
				}
			} finally {
				// Runs even when mapping throws: it closes the cursor and returns the query to
				// Room's pool. The callback is reached only after this step, once the cursor is
				// already closed.
				cursor.close();
				query.release();
			}
			this.callback.onResult(record);
			break;
		}
		case 1: {
			// Only id is set. The delete adapter receives this entity, and all other fields keep
			// their defaults.
			RecordInfoEntity record = new RecordInfoEntity();
			record.id = this.id;
			RecordInfoDao recordHolder = this.owner.database.recordInfoDao();
			RoomDatabase db = recordHolder.database;
			db.assertNotSuspendingTransaction();
			// The delete runs in an explicit transaction. Calling setTransactionSuccessful before
			// endTransaction commits it; an exception skips that call, and endTransaction then
			// rolls back.
			db.beginTransaction();

			try {
				recordHolder.deleteAdapter.handle(record);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			// TRUE is sent whether or not a row matched, because the adapter's return value is not
			// read. It is not sent if the delete threw.
			this.callback.onResult(Boolean.TRUE);
			break;
		}
		case 2: {
			// Follows the same delete path as kind 1, but through the call_trans_info DAO.
			CallTransInfoEntity callTrans = new CallTransInfoEntity();
			callTrans.id = this.id;
			CallTransInfoDao callTransDao = this.owner.database.callTransInfoDao();
			RoomDatabase db = callTransDao.database;
			db.assertNotSuspendingTransaction();
			db.beginTransaction();

			try {
				callTransDao.deleteAdapter.handle(callTrans);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			this.callback.onResult(Boolean.TRUE);
			break;
		}
		// Any kind other than 0, 1 or 2, such as 3 or -1, lands here and loads a call_trans_info
		// row.
		default: {
			CallTransInfoDao callTransDao = this.owner.database.callTransInfoDao();
			RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM call_trans_info WHERE id = ?", 1);
			query.bindLong(1, this.id);
			RoomDatabase db = callTransDao.database;
			db.assertNotSuspendingTransaction();
			Cursor cursor = DBUtil.query(db, query, false, null);
			CallTransInfoEntity callTrans;
			try {
				int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
				int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
				int recordTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_type");
				int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
				int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
				int addTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
				int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
				int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
				int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
				int listDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_data");
				int textDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text_data");
				int summaryDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary_data");
				int mindMapDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mind_map_data");
				// This table has lang_our and lang_other columns in place of record_info's lang,
				// and a missing one throws here.
				int langOurIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang_our");
				int langOtherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang_other");
				// If no row matches, callTrans stays null, and that null is what the callback
				// receives.
				if (cursor.moveToFirst()) {
					callTrans = new CallTransInfoEntity();
					callTrans.id = cursor.getLong(idIndex);
					callTrans.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
					callTrans.recordType = cursor.getInt(recordTypeIndex);
					callTrans.startTime = cursor.getLong(startTimeIndex);
					callTrans.endTime = cursor.getLong(endTimeIndex);
					callTrans.addTime = cursor.getLong(addTimeIndex);
					callTrans.duration = cursor.getLong(durationIndex);
					callTrans.tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
					callTrans.filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
					callTrans.listData = cursor.isNull(listDataIndex) ? null : cursor.getString(listDataIndex);
					callTrans.textData = cursor.isNull(textDataIndex) ? null : cursor.getString(textDataIndex);
					callTrans.summaryData = cursor.isNull(summaryDataIndex) ? null : cursor.getString(summaryDataIndex);
					callTrans.mindMapData = cursor.isNull(mindMapDataIndex) ? null : cursor.getString(mindMapDataIndex);
					callTrans.langOur = cursor.isNull(langOurIndex) ? null : cursor.getString(langOurIndex);
					callTrans.langOther = cursor.isNull(langOtherIndex) ? null : cursor.getString(langOtherIndex);
				} else {
					callTrans = null;
				}
			} finally {
				cursor.close();
				query.release();
			}
			this.callback.onResult(callTrans);
			break;
		}
		}
	}
}
