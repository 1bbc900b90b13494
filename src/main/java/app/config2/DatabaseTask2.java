/*
 * A Runnable whose taskType picks the work. Type 0 loads one simul_interp_info row by id and
 * passes the entity, or null, to a ResultDispatcher. Type 1 deletes that row in a transaction and
 * reports TRUE to an OperationCallback. Any other type sends a video output analytics event for a
 * ControllerHolder's player. target and callback are untyped, and run casts them according to
 * taskType.
 */
package app.config2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import java.util.concurrent.CopyOnWriteArraySet;

import app.callback2.OperationCallback;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import dao.SimulInterpInfoDao;
import playercore.ControllerState;
import app.media2.MediaPlayerCore;
import app.media2.VideoOutputEvent;
import app.media2.analytics.AnalyticsDispatcher;
import app.media2.analytics.PlaybackEventTime;
import controller.ControllerHolder;
import app.chat2.ResultDispatcher;

public final class DatabaseTask2 implements Runnable {

    /**
     * Chooses the branch in run: 0 queries, 1 deletes, and any other value sends the video output
     * event.
     */
    public final int taskType;
    /**
     * Cast in run according to taskType, so a target that doesn't match the type throws
     * ClassCastException on the thread running the task.
     */
    public final Object target;
    public final Object callback;
    public final long id;

    public DatabaseTask2(Object target, Object callback, long id, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.callback = callback;
        this.id = id;
    }

    /**
     * Fixes taskType to 1, so this form always runs the delete branch.
     */
    public DatabaseTask2(FeatureRepository repository, long id, OperationCallback callback) {
        this.taskType = 1;
        this.target = repository;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int type = taskType;
        long id = this.id;
        Object cb = callback;
        Object tar = target;

        switch (type) {
            case 0: {
                // 按 id 查询同传记录
                FeatureRepository repo = (FeatureRepository) tar;
                ResultDispatcher dispatcher = (ResultDispatcher) cb;
                SimulInterpInfoDao dao = repo.database.simulInterpInfoDao();
                // The argument count 1 matches the single ? placeholder, which is bound next.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM simul_interp_info WHERE id = ?", 1);
                query.bindLong(1, id);
                RoomDatabase db = dao.database;
                // Room throws here if the call is made inside a suspending transaction.
                db.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(db, query, false, null);
                Object result;
                try {
                    // Each lookup throws IllegalArgumentException when its column is missing, even
                    // when no row matches. The finally block still closes the cursor and returns
                    // the query to Room's pool.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int srcLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "src_language");
                    int tranLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tran_language");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                    String data = null;
                    result = null;
                    // Only the first row is read. With no match, result stays null and the
                    // dispatcher receives null.
                    if (cursor.moveToFirst()) {
                        SimulInterpInfoEntity entity = new SimulInterpInfoEntity();
                        entity.id = cursor.getLong(idIndex);
                        entity.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        entity.srcLanguage = cursor.isNull(srcLanguageIndex) ? null : cursor.getString(srcLanguageIndex);
                        entity.tranLanguage = cursor.isNull(tranLanguageIndex) ? null : cursor.getString(tranLanguageIndex);
                        entity.startTime = cursor.getLong(startTimeIndex);
                        entity.endTime = cursor.getLong(endTimeIndex);
                        if (!cursor.isNull(dataIndex)) {
                            data = cursor.getString(dataIndex);
                        }
                        entity.data = data;
                        result = entity;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // Runs after the finally block, so the cursor is already closed when the callback
                // starts. An exception above skips the callback entirely.
                dispatcher.onResult(result);
                break;
            }
            case 1: {
                // 按 id 删除同传记录
                FeatureRepository repo = (FeatureRepository) tar;
                OperationCallback resultCallback = (OperationCallback) cb;

                // Only the id is set because Room's delete adapter matches rows by primary key.
                SimulInterpInfoEntity entity2 = new SimulInterpInfoEntity();
                entity2.id = id;
                SimulInterpInfoDao dao = repo.database.simulInterpInfoDao();
                RoomDatabase db = dao.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    dao.deleteAdapter.handle(entity2);
                    // Without this mark, endTransaction rolls the delete back.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Reports TRUE whether or not a row matched, since handle's result is ignored; an
                // exception skips the callback.
                resultCallback.onResult(Boolean.TRUE);
                break;
            }
            default: {
                // Here target is a ControllerHolder and callback is the output object. The
                // callback is stored in the event and compared by identity with the player's
                // current videoOutput.
                ControllerState session = ((ControllerHolder) tar).state;
                MediaPlayerCore player = session.player;
                AnalyticsDispatcher analytics = player.analytics;
                PlaybackEventTime eventTime = analytics.createEventTime();
                analytics.sendEvent(eventTime, 1027, new VideoOutputEvent(eventTime, cb, id));
                if (player.videoOutput == cb) {
                    for (AnalyticsDispatcher listener : (CopyOnWriteArraySet<AnalyticsDispatcher>) player.listeners) {
                    }
                }
                break;
            }
        }
    }
}
