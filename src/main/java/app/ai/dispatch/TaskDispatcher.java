/*
 * Runs one deferred step per instance: the constructor stores a target object, an integer action
 * code and an argument, and run() switches on the code, casts target and argument to the types
 * that branch expects and performs that single step on them. The branches cover seek-info handling
 * for a media loader, GL surface wiring for single- and dual-input processors, listener delivery,
 * future completion, Room history reads and usage-record writes, camera callback and use-case
 * bookkeeping, camera list refresh, session teardown, chat-turn building, TTS playback and
 * speech-recognition audio feeding. Instances share no state with each other. Each branch mutates
 * only the objects it is handed, so it must run on whatever thread those objects require; the GL
 * branches check for their renderer's thread.
 */
package app.ai.dispatch;

import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageWriter;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.thread.ReadFileThread;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.database.FeatureAiDatabase_Impl;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import com.selviro.ai.database.entity.UsageRecordEntity;
import com.selviro.ai.service.AiCallRecordService;

import camera.CameraIdGroup;
import camera.CameraListError;
import app.media.CaptureConfig;
import camera.OutputEvent;

import camera2.CallbackSet;
import camera2.CameraControlImpl;
import camera2.CameraImpl;
import camera2.CaptureResultHandler;
import camera2.CaptureResultListener;

import checks.GlChecks;

import collections.ListFactory;
import collections.ListFormatter;

import camerautil.CameraAccessError;
import compat.CameraManagerWrapper;

import composite.DualRenderer;
import composite.DualSurfaceProcessor;
import composite.TextureReleaseListener;

import app.voice.LanguageItem;

import dao.CallTransInfoDao;
import dao.RecordInfoDao;
import dao.SimulInterpInfoDao;
import dao.UsageRecordDao;
import ai.feature.db.UsageRecordInsertAdapter;
import ai.feature.db.UsageRecordUpdateAdapter;

import dbutil.CursorHelper;

import events.StateHolder;

import executors.GlExecutor;

import app.font2.FontCallback;

import functions.EventConsumer;

import futures.Cancellation;
import futures.ResultFuture;

import app.assistant.MultiSourceAdapter;

import imaging.ImageWriterHolder;

import jobs.JobDispatcher;

import listeners.StateListener;

import app.logging.LogUtil;

import app.config2.FeatureRepository;
import app.config2.TtsManagerHolder;
import app.config2.UsageReportCallback;
import app.config2.UsageStatisticsManager;

import com.google.android.exoplayer2.extractor.SeekMap;
import media.UnseekableSeekMap;

import app.speech2.AiChatSession;
import app.speech2.AiChatCallModelImpl;
import app.speech2.AiChatCallModelSpark;
import app.speech2.AsrCallbackHandler;
import app.speech2.TtsModelImpl3;
import app.speech2.RTASRModelImpl;
import app.speech2.ResultCallback;
import app.speech2.RtasrModelImpl;
import app.speech2.TranslateModelImpl;
import app.speech2.TranslateRequest;

import observers.CameraListObserver;

import presence.CameraPresenceSource;

import processing.GlRenderer;
import processing.SurfaceOutput;
import processing.SurfaceProcessor;
import app.task3.SurfaceReleaseListener;


import app.chat2.ResultDispatcher;

import session.CameraSessionController;
import session.OutputConfig;
import session.OutputConfigurator;
import session.SessionCaptureCallback;
import session.UseCaseState;

import tasks.OutputEventHandler;

import app.util3.AppUtils;
import app.util3.AudioRecorder;
import app.util3.FileLogger;

import work.ForegroundTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Runs one of several small tasks, chosen by {@link #action}, on {@link #target} with {@link #argument}. */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the switch branch in run(); each value fixes what types target and argument must
     * have, and a mismatch fails with a ClassCastException when the branch casts them.
     */
    public final int action;
    /**
     * The object the chosen branch acts on; its required type depends on action.
     */
    public final Object target;
    /**
     * Extra input for the branch, such as a callback, a request, a record or an audio buffer; its
     * type is also fixed by action.
     */
    public final Object argument;

    /**
     * The parameter order is target, action, argument, which differs from the field order, so
     * callers must pass the code in the middle.
     */
    public TaskDispatcher(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Chunk index used only by the audio-writing loop in branch 25; it must start at 0 so
        // writing begins at the buffer's first byte.
        int i = 0;
        // Used only by branch 0, where it becomes true only when both the content length and the
        // duration are unknown.
        boolean live = false;
        // Data type reported by branch 0; it stays 1 unless that branch finds the stream live,
        // when it becomes 7.
        int dataType = 1;
        switch (this.action) {
            case 0:
                MediaLoader loader = (MediaLoader) this.target;
                SeekMap seekMap = (SeekMap) this.argument;
                // With stream headers present the given seek map is replaced by an unseekable one,
                // but the duration and seekability read below still come from the given map, not
                // from the replacement.
                loader.seekMap = loader.streamHeaders == null ? seekMap : new UnseekableSeekMap(-9223372036854775807L);
                loader.durationUs = seekMap.getDurationUs();
                // Live means the content length is -1 and the duration equals the same constant
                // handed to UnseekableSeekMap above; either value being known keeps the stream
                // non-live.
                if (loader.contentLength == -1 && seekMap.getDurationUs() == -9223372036854775807L) {
                    live = true;
                }
                loader.isLive = live;
                if (live) {
                    dataType = 7;
                }
                loader.dataType = dataType;
                // Listeners are told the new duration and live flag each time seek info arrives,
                // even when the loader is already prepared.
                loader.listener.onSeekInfoChanged(loader.durationUs, seekMap.isSeekable(), loader.isLive);
                // Preparation is finished only once; later seek-map updates refresh the fields and
                // listeners and stop here.
                if (loader.prepared) {
                    return;
                }
                loader.finishPreparing();
                return;
            case 1:
                SurfaceProcessor processor = (SurfaceProcessor) this.target;
                SurfaceOutput output = (SurfaceOutput) this.argument;
                // The handler built with kind 1 is bound to this processor and output, so events
                // from this output come back to the same processor on its executor.
                Surface outputSurface = output.getSurface(processor.executor, new OutputEventHandler(processor, 1, output));
                processor.renderer.registerOutputSurface(outputSurface);
                // The surface is kept against its output so the pair can be looked up again when
                // that output is later handled.
                processor.outputSurfaces.put(output, outputSurface);
                return;
            case 2:
                SurfaceProcessor processor2 = (SurfaceProcessor) this.target;
                CaptureConfig request = (CaptureConfig) this.argument;
                // The input count is raised before the renderer checks, so it grows even when a
                // check fails.
                processor2.inputCount++;
                GlRenderer renderer = processor2.renderer;
                // A new SurfaceTexture needs a live GL context, so the renderer must be
                // initialized and this code must run on the renderer's GL thread.
                GlChecks.checkInitialized((AtomicBoolean) renderer.initialized, true);
                GlChecks.checkGlThread((Thread) renderer.glThread);
                // The texture wraps the renderer's external texture id, so frames the camera
                // writes into the surface become available to the renderer's shaders.
                SurfaceTexture surfaceTexture = new SurfaceTexture(renderer.externalTextureId);
                Size resolution = request.resolution;
                // Sets the producer buffer size to the requested resolution; without it the
                // producer's frames may not match the size the request expects.
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                Surface surface = new Surface(surfaceTexture);
                GlExecutor executor = processor2.executor;
                // An info listener (JobDispatcher kind 27) is attached on the GL executor before
                // the surface is provided.
                request.addInfoListener(executor, new JobDispatcher(processor2, 27, request));
                // The release listener receives both the texture and the surface so they can be
                // freed together once the request is done with the surface.
                request.provideSurface(surface, executor, new SurfaceReleaseListener(processor2, request, surfaceTexture, surface));
                // Frame-available callbacks are delivered on glHandler's thread, so the processor
                // is notified of each new frame on its own handler.
                surfaceTexture.setOnFrameAvailableListener(processor2, processor2.glHandler);
                return;
            case 3:
                SurfaceOutput output2 = (SurfaceOutput) this.target;
                ((EventConsumer) ((AtomicReference) this.argument).get()).accept(new OutputEvent(output2));
                return;
            case 4:
                DualSurfaceProcessor dualProcessor = (DualSurfaceProcessor) this.target;
                CaptureConfig request2 = (CaptureConfig) this.argument;
                // As in branch 2, the count is increased before the GL checks run.
                dualProcessor.inputCount++;
                DualRenderer dualRenderer = dualProcessor.renderer;
                boolean primary = request2.isPrimary;
                Size resolution2 = request2.resolution;
                GlChecks.checkInitialized((AtomicBoolean) dualRenderer.initialized, true);
                GlChecks.checkGlThread((Thread) dualRenderer.glThread);
                // The request's isPrimary flag decides which of the renderer's two texture ids
                // this input feeds.
                SurfaceTexture surfaceTexture2 = new SurfaceTexture(primary ? dualRenderer.primaryTextureId : dualRenderer.secondaryTextureId);
                surfaceTexture2.setDefaultBufferSize(resolution2.getWidth(), resolution2.getHeight());
                Surface surface2 = new Surface(surfaceTexture2);
                // The release listener is given this texture and surface so each input's pair can
                // be freed on its own.
                request2.provideSurface(surface2, dualProcessor.executor, new TextureReleaseListener(dualProcessor, surfaceTexture2, surface2));
                // The primary texture is stored without a frame listener; only the secondary
                // texture registers one below, so frame callbacks are driven by secondary input
                // alone.
                if (primary) {
                    dualProcessor.primaryTexture = surfaceTexture2;
                    return;
                } else {
                    dualProcessor.secondaryTexture = surfaceTexture2;
                    surfaceTexture2.setOnFrameAvailableListener(dualProcessor, dualProcessor.glHandler);
                    return;
                }
            case 5:
                DualSurfaceProcessor dualProcessor2 = (DualSurfaceProcessor) this.target;
                SurfaceOutput output3 = (SurfaceOutput) this.argument;
                Surface outputSurface2 = output3.getSurface(dualProcessor2.executor, new OutputEventHandler(dualProcessor2, 2, output3));
                dualProcessor2.renderer.registerOutputSurface(outputSurface2);
                dualProcessor2.outputSurfaces.put(output3, outputSurface2);
                return;
            case 6:
                ((FontCallback) this.target).deliverTypeface((Typeface) this.argument);
                return;
            case 7:
                List listenersList = (List) this.target;
                StateHolder stateHolder = (StateHolder) this.argument;
                // Each listener in list order receives the state; the holder's state field is read
                // once per listener inside the loop.
                for (StateListener stateListener : (List<StateListener>) listenersList) {
                    stateListener.onStateChanged(stateHolder.state);
                }
                return;
            case 8:
                // Forwards the error to a static helper on ReadFileThread with the thread as first
                // argument.
                ReadFileThread.a((ReadFileThread) this.target, (BaseError) this.argument);
                return;
            case 9:
                // Forwards the byte array to another static helper on ReadFileThread with the
                // thread as first argument.
                ReadFileThread.b((ReadFileThread) this.target, (byte[]) this.argument);
                return;
            case 10:
                ForegroundTask task = (ForegroundTask) this.target;
                ResultFuture future = (ResultFuture) this.argument;
                // If the task's own future already holds a Cancellation, the work is never started
                // and the caller's future is cancelled instead.
                if (!(task.future.value instanceof Cancellation)) {
                    // startWork() runs synchronously on this thread, and the caller's future is
                    // set with whatever it returns.
                    future.setResult(task.worker.startWork());
                } else {
                    future.cancel(true);
                }
                return;
            case 11:
                FeatureRepository historyRepository = (FeatureRepository) this.target;
                ResultDispatcher resultDispatcher = (ResultDispatcher) this.argument;
                SimulInterpInfoDao simulInterpInfoDao = historyRepository.database.simulInterpInfoDao();
                // Newest rows come first because ids are read in descending order; the query takes
                // no bind arguments, hence the count of 0.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM simul_interp_info ORDER BY id DESC", 0);
                RoomDatabase simulDatabase = (RoomDatabase) simulInterpInfoDao.database;
                // Room rejects this blocking query if it would run inside a suspending
                // transaction.
                simulDatabase.assertNotSuspendingTransaction();
                Cursor cursor = androidx.room.util.DBUtil.query(simulDatabase, query, false, null);
                ArrayList simulList;
                try {
                    // Column positions are resolved once before the loop so each row is read by
                    // index rather than by name.
                    int idIndex = CursorHelper.getColumnIndex(cursor, "id");
                    int titleIndex = CursorHelper.getColumnIndex(cursor, "title");
                    int srcLanguageIndex = CursorHelper.getColumnIndex(cursor, "src_language");
                    int tranLanguageIndex = CursorHelper.getColumnIndex(cursor, "tran_language");
                    int startTimeIndex = CursorHelper.getColumnIndex(cursor, "start_time");
                    int endTimeIndex = CursorHelper.getColumnIndex(cursor, "end_time");
                    int dataIndex = CursorHelper.getColumnIndex(cursor, "data");
                    // The list is sized to the row count; an empty table yields an empty list that
                    // is still delivered.
                    simulList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        SimulInterpInfoEntity simulInterpInfoEntity = new SimulInterpInfoEntity();
                        simulInterpInfoEntity.id = cursor.getLong(idIndex);
                        // Text columns are checked for NULL so an empty cell becomes a Java null
                        // rather than a read from a NULL column; id and time columns are read
                        // without that check.
                        simulInterpInfoEntity.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        simulInterpInfoEntity.srcLanguage = cursor.isNull(srcLanguageIndex) ? null : cursor.getString(srcLanguageIndex);
                        simulInterpInfoEntity.tranLanguage = cursor.isNull(tranLanguageIndex) ? null : cursor.getString(tranLanguageIndex);
                        simulInterpInfoEntity.startTime = cursor.getLong(startTimeIndex);
                        simulInterpInfoEntity.endTime = cursor.getLong(endTimeIndex);
                        simulInterpInfoEntity.data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                        simulList.add(simulInterpInfoEntity);
                    }
                } finally {
                    // The cursor is closed and the query returned to Room's pool in finally, so
                    // both happen even if reading a row throws; in that case the callback is never
                    // called.
                    cursor.close();
                    query.release();
                }
                // The callback runs on the same thread that ran the query.
                resultDispatcher.onResult(simulList);
                return;
            case 12:
                FeatureRepository historyRepository2 = (FeatureRepository) this.target;
                app.config2.ResultCallback recordListCallback = (app.config2.ResultCallback) this.argument;
                RecordInfoDao recordInfoDao = historyRepository2.database.recordInfoDao();
                // Same pattern as branch 11 for the record table: newest first, column indexes
                // resolved once, nullable text checked per row.
                RoomSQLiteQuery query2 = RoomSQLiteQuery.acquire("SELECT * FROM record_info ORDER BY id DESC", 0);
                RoomDatabase recordDatabase = (RoomDatabase) recordInfoDao.database;
                recordDatabase.assertNotSuspendingTransaction();
                Cursor cursor2 = androidx.room.util.DBUtil.query(recordDatabase, query2, false, null);
                ArrayList recordList;
                try {
                    int recordIdIndex = CursorHelper.getColumnIndex(cursor2, "id");
                    int recordTitleIndex = CursorHelper.getColumnIndex(cursor2, "title");
                    int recordTypeIndex = CursorHelper.getColumnIndex(cursor2, "record_type");
                    int recordStartIndex = CursorHelper.getColumnIndex(cursor2, "start_time");
                    int recordEndIndex = CursorHelper.getColumnIndex(cursor2, "end_time");
                    int recordAddIndex = CursorHelper.getColumnIndex(cursor2, "add_time");
                    int recordDurationIndex = CursorHelper.getColumnIndex(cursor2, "duration");
                    int recordTagIndex = CursorHelper.getColumnIndex(cursor2, "tag");
                    int recordFileIndex = CursorHelper.getColumnIndex(cursor2, "file_path");
                    int recordListIndex = CursorHelper.getColumnIndex(cursor2, "list_data");
                    int recordTextIndex = CursorHelper.getColumnIndex(cursor2, "text_data");
                    int recordSummaryIndex = CursorHelper.getColumnIndex(cursor2, "summary_data");
                    int recordMindMapIndex = CursorHelper.getColumnIndex(cursor2, "mind_map_data");
                    int recordLangIndex = CursorHelper.getColumnIndex(cursor2, "lang");
                    recordList = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
                        recordInfoEntity.id = cursor2.getLong(recordIdIndex);
                        recordInfoEntity.title = cursor2.isNull(recordTitleIndex) ? null : cursor2.getString(recordTitleIndex);
                        // The record type is read as an int with no NULL check, like the numeric
                        // time and duration columns.
                        recordInfoEntity.recordType = cursor2.getInt(recordTypeIndex);
                        recordInfoEntity.startTime = cursor2.getLong(recordStartIndex);
                        recordInfoEntity.endTime = cursor2.getLong(recordEndIndex);
                        recordInfoEntity.addTime = cursor2.getLong(recordAddIndex);
                        recordInfoEntity.duration = cursor2.getLong(recordDurationIndex);
                        recordInfoEntity.tag = cursor2.isNull(recordTagIndex) ? null : cursor2.getString(recordTagIndex);
                        recordInfoEntity.filePath = cursor2.isNull(recordFileIndex) ? null : cursor2.getString(recordFileIndex);
                        recordInfoEntity.listData = cursor2.isNull(recordListIndex) ? null : cursor2.getString(recordListIndex);
                        recordInfoEntity.textData = cursor2.isNull(recordTextIndex) ? null : cursor2.getString(recordTextIndex);
                        recordInfoEntity.summaryData = cursor2.isNull(recordSummaryIndex) ? null : cursor2.getString(recordSummaryIndex);
                        recordInfoEntity.mindMapData = cursor2.isNull(recordMindMapIndex) ? null : cursor2.getString(recordMindMapIndex);
                        recordInfoEntity.lang = cursor2.isNull(recordLangIndex) ? null : cursor2.getString(recordLangIndex);
                        recordList.add(recordInfoEntity);
                    }
                } finally {
                    // Released in finally as in branch 11; the callback below runs only if every
                    // row was read.
                    cursor2.close();
                    query2.release();
                }
                recordListCallback.onResult(recordList);
                return;
            case 13:
                FeatureRepository historyRepository3 = (FeatureRepository) this.target;
                app.config2.ResultCallback callTransListCallback = (app.config2.ResultCallback) this.argument;
                CallTransInfoDao callTransInfoDao = historyRepository3.database.callTransInfoDao();
                // Same pattern again for the call translation table, which stores two language
                // columns in place of the single lang column.
                RoomSQLiteQuery query3 = RoomSQLiteQuery.acquire("SELECT * FROM call_trans_info ORDER BY id DESC", 0);
                RoomDatabase callDatabase = (RoomDatabase) callTransInfoDao.database;
                callDatabase.assertNotSuspendingTransaction();
                Cursor cursor3 = androidx.room.util.DBUtil.query(callDatabase, query3, false, null);
                ArrayList callList;
                try {
                    int callIdIndex = CursorHelper.getColumnIndex(cursor3, "id");
                    int callTitleIndex = CursorHelper.getColumnIndex(cursor3, "title");
                    int callTypeIndex = CursorHelper.getColumnIndex(cursor3, "record_type");
                    int callStartIndex = CursorHelper.getColumnIndex(cursor3, "start_time");
                    int callEndIndex = CursorHelper.getColumnIndex(cursor3, "end_time");
                    int callAddIndex = CursorHelper.getColumnIndex(cursor3, "add_time");
                    int callDurationIndex = CursorHelper.getColumnIndex(cursor3, "duration");
                    int callTagIndex = CursorHelper.getColumnIndex(cursor3, "tag");
                    int callFileIndex = CursorHelper.getColumnIndex(cursor3, "file_path");
                    int callListIndex = CursorHelper.getColumnIndex(cursor3, "list_data");
                    int callTextIndex = CursorHelper.getColumnIndex(cursor3, "text_data");
                    int callSummaryIndex = CursorHelper.getColumnIndex(cursor3, "summary_data");
                    int callMindMapIndex = CursorHelper.getColumnIndex(cursor3, "mind_map_data");
                    int callLangOurIndex = CursorHelper.getColumnIndex(cursor3, "lang_our");
                    int callLangOtherIndex = CursorHelper.getColumnIndex(cursor3, "lang_other");
                    callList = new ArrayList(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        CallTransInfoEntity callTransInfoEntity = new CallTransInfoEntity();
                        callTransInfoEntity.id = cursor3.getLong(callIdIndex);
                        callTransInfoEntity.title = cursor3.isNull(callTitleIndex) ? null : cursor3.getString(callTitleIndex);
                        callTransInfoEntity.recordType = cursor3.getInt(callTypeIndex);
                        callTransInfoEntity.startTime = cursor3.getLong(callStartIndex);
                        callTransInfoEntity.endTime = cursor3.getLong(callEndIndex);
                        callTransInfoEntity.addTime = cursor3.getLong(callAddIndex);
                        callTransInfoEntity.duration = cursor3.getLong(callDurationIndex);
                        callTransInfoEntity.tag = cursor3.isNull(callTagIndex) ? null : cursor3.getString(callTagIndex);
                        callTransInfoEntity.filePath = cursor3.isNull(callFileIndex) ? null : cursor3.getString(callFileIndex);
                        callTransInfoEntity.listData = cursor3.isNull(callListIndex) ? null : cursor3.getString(callListIndex);
                        callTransInfoEntity.textData = cursor3.isNull(callTextIndex) ? null : cursor3.getString(callTextIndex);
                        callTransInfoEntity.summaryData = cursor3.isNull(callSummaryIndex) ? null : cursor3.getString(callSummaryIndex);
                        callTransInfoEntity.mindMapData = cursor3.isNull(callMindMapIndex) ? null : cursor3.getString(callMindMapIndex);
                        // Both language fields are nullable text, so each is NULL-checked like the
                        // other strings.
                        callTransInfoEntity.langOur = cursor3.isNull(callLangOurIndex) ? null : cursor3.getString(callLangOurIndex);
                        callTransInfoEntity.langOther = cursor3.isNull(callLangOtherIndex) ? null : cursor3.getString(callLangOtherIndex);
                        callList.add(callTransInfoEntity);
                    }
                } finally {
                    // Cursor and query are released whether or not row reading succeeds.
                    cursor3.close();
                    query3.release();
                }
                callTransListCallback.onResult(callList);
                return;
            case 14:
                UsageStatisticsManager usageStatisticsManager = (UsageStatisticsManager) this.target;
                UsageRecordEntity usageRecordEntity = (UsageRecordEntity) this.argument;
                FeatureAiDatabase featureAiDatabase = usageStatisticsManager.database;
                // With no database the record is dropped: nothing is stored and nothing is logged.
                if (featureAiDatabase != null) {
                    UsageRecordDao usageRecordDao = featureAiDatabase.usageRecordDao();
                    RoomDatabase usageDatabase = (FeatureAiDatabase_Impl) usageRecordDao.database;
                    usageDatabase.assertNotSuspendingTransaction();
                    // The insert runs in its own transaction; setTransactionSuccessful must
                    // precede endTransaction for the row to be committed.
                    usageDatabase.beginTransaction();
                    try {
                        ((UsageRecordInsertAdapter) usageRecordDao.insertAdapter).insertAndReturnId(usageRecordEntity);
                        // If the insert throws, this line is skipped, endTransaction rolls the
                        // insert back, the exception leaves run(), and the log line is not
                        // reached. The returned row id is discarded.
                        usageDatabase.setTransactionSuccessful();
                    } finally {
                        usageDatabase.endTransaction();
                    }
                    FileLogger.logDebug("UsageStatisticsManager", "Record saved: " + usageRecordEntity.featureId);
                }
                return;
            case 15:
                UsageReportCallback usageReportCallback = (UsageReportCallback) this.target;
                List uploadedRecords = (List) this.argument;
                UsageStatisticsManager statsManager = usageReportCallback.statsManager;
                // With no database no record is touched, not even its in-memory uploadStatus.
                if (statsManager.database != null) {
                    for (UsageRecordEntity uploadedRecord : (List<UsageRecordEntity>) uploadedRecords) {
                        // The status is set on the entity before the update so the stored row
                        // carries the uploaded state of 1.
                        uploadedRecord.uploadStatus = 1;
                        UsageRecordDao usageRecordDao2 = statsManager.database.usageRecordDao();
                        RoomDatabase usageDatabase2 = (FeatureAiDatabase_Impl) usageRecordDao2.database;
                        usageDatabase2.assertNotSuspendingTransaction();
                        // Each record gets its own transaction, so if one update throws, records
                        // earlier in the list stay committed and later ones are left unchanged.
                        usageDatabase2.beginTransaction();
                        try {
                            ((UsageRecordUpdateAdapter) usageRecordDao2.updateAdapter).handle(uploadedRecord);
                            usageDatabase2.setTransactionSuccessful();
                        } finally {
                            usageDatabase2.endTransaction();
                        }
                        FileLogger.logInfo("UsageStatisticsManager", "Usage record uploaded successfully: " + uploadedRecord.id);
                    }
                }
                return;
            case 16:
                CameraControlImpl cameraControl = (CameraControlImpl) this.target;
                SessionCaptureCallback captureCallback = (SessionCaptureCallback) this.argument;
                // The callback is removed from both the set and the executor map so the two stay
                // in step; a callback that is absent leaves both unchanged.
                CallbackSet callbackSet = cameraControl.sessionCallback;
                ((HashSet) callbackSet.callbacks).remove(captureCallback);
                ((ArrayMap) callbackSet.callbackExecutors).remove(captureCallback);
                return;
            case 17:
                CaptureResultListener resultListener = (CaptureResultListener) this.target;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.argument;
                // Finished handlers are collected during the loop and removed afterwards, since
                // removing from the set while iterating it would throw
                // ConcurrentModificationException.
                HashSet completed = new HashSet();
                HashSet resultHandlers = (HashSet) resultListener.resultHandlers;
                for (CaptureResultHandler resultHandler : (HashSet<CaptureResultHandler>) resultHandlers) {
                    // A handler returning true is done and is dropped after this result; false
                    // keeps it for later results.
                    if (resultHandler.onCaptureResult(totalCaptureResult)) {
                        completed.add(resultHandler);
                    }
                }
                // Nothing is removed when no handler reports completion.
                if (!completed.isEmpty()) {
                    resultHandlers.removeAll(completed);
                    return;
                }
                return;
            case 18:
                ((OutputConfigurator) this.target).configure((OutputConfig) this.argument);
                return;
            case 19:
                Surface releasedSurface = (Surface) this.target;
                SurfaceTexture releasedTexture = (SurfaceTexture) this.argument;
                // The Surface is released before the SurfaceTexture it wraps.
                releasedSurface.release();
                releasedTexture.release();
                return;
            case 20:
                CameraImpl cameraImpl = (CameraImpl) this.target;
                String useCaseId = (String) this.argument;
                // The use case id is logged before the state map is touched.
                cameraImpl.debugLog("Use case " + useCaseId + " INACTIVE", null);
                LinkedHashMap useCaseMap = (LinkedHashMap) cameraImpl.attachState.useCaseMap;
                // An unknown id changes no state, but the session config is still refreshed below.
                if (useCaseMap.containsKey(useCaseId)) {
                    UseCaseState useCaseState = (UseCaseState) useCaseMap.get(useCaseId);
                    // An inactive use case keeps its entry while still attached; the entry is
                    // removed only when it is neither active nor attached.
                    useCaseState.active = false;
                    if (!useCaseState.attached) {
                        useCaseMap.remove(useCaseId);
                    }
                }
                // Runs for every id, known or not, so the session config reflects the current
                // use-case map.
                cameraImpl.updateSessionConfig();
                return;
            case 21:
                CameraPresenceSource presenceSource = (CameraPresenceSource) this.target;
                CameraListObserver observer = (CameraListObserver) this.argument;
                try {
                    String[] cameraIds = ((CameraManagerWrapper) presenceSource.cameraManager).getCameraIdList();
                    ArrayList cameraList = new ArrayList(cameraIds.length);
                    for (String cameraId : cameraIds) {
                        // Each camera id becomes its own group holding a one-element list and a
                        // null second argument.
                        cameraList.add(new CameraIdGroup(ListFactory.arrayListOf(new String[]{cameraId}), null));
                    }
                    // The list string is built only for the debug log line.
                    String joinedList = ListFormatter.joinToString(cameraList, null, null, 63);
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + joinedList);
                    // The source's data is updated before the observer is told, on success with
                    // the list and a null error.
                    presenceSource.updateData(cameraList, null);
                    observer.onSuccess(cameraList);
                    return;
                } catch (CameraAccessError accessError) {
                    // On an access error the source stores a null list with the wrapped error, and
                    // the observer receives that same error object.
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", accessError);
                    CameraListError listError = new CameraListError(accessError);
                    presenceSource.updateData(null, listError);
                    observer.onError(listError);
                    return;
                }
            case 22:
                CameraSessionController cameraSessionController = (CameraSessionController) this.target;
                ImageWriterHolder writerHolder = (ImageWriterHolder) this.argument;
                // The session is closed first, then the holder is marked inactive, then its writer
                // is closed if one exists.
                cameraSessionController.closeSession();
                ((AtomicBoolean) writerHolder.active).set(false);
                ImageWriter imageWriter = (ImageWriter) writerHolder.writer;
                if (imageWriter != null) {
                    imageWriter.close();
                    return;
                }
                return;
            case 23:
                AiChatSession chatModel = (AiChatSession) this.target;
                String recognizedText = (String) this.argument;
                if (chatModel.running) {
                    AiCallRecordService recordService = chatModel.recordService;
                    // Input is ignored while the call is paused (its recording muted); a missing
                    // record service counts as not muted.
                    if (recordService == null || !recordService.muted) {
                        // Any TTS in progress is stopped and the session manager halted before the
                        // new text is examined, so this happens even when the trimmed text turns
                        // out empty.
                        TtsManagerHolder.ttsManager.stopTts(null);
                        chatModel.sessionManager.stop();
                        String trimmedText = AppUtils.trimLeadingPunct(recognizedText);
                        // Text that is empty after leading punctuation is trimmed adds nothing to
                        // the history and sends no message.
                        if (TextUtils.isEmpty(trimmedText)) {
                            return;
                        }
                        // Role 0 marks a user item; the loop below maps role 0 to "user" and any
                        // other role to "assistant".
                        AIChatListItem userItem = new AIChatListItem(UUID.randomUUID().toString(), 0, trimmedText);
                        ArrayList chatItems = chatModel.chatHistory;
                        chatItems.add(userItem);
                        ResultCallback resultCallback = chatModel.resultCallback;
                        if (resultCallback != null) {
                            // The callback receives the live history list, not a copy, including
                            // the item just added.
                            resultCallback.onResult(chatItems);
                        }
                        ArrayList messages = new ArrayList();
                        // The message list always opens with the same system message, then up to
                        // two earlier items, then the new user text.
                        messages.add(new ChatGptMessages("system", "You are a assistant."));
                        // The window is taken after userItem was appended; the loop stops before
                        // it, since the new text is added once below. With 5 items it reads indexes
                        // 2 and 3; with 2 items Math.max keeps the start at 0 and only index 0 is read.
                        int itemCount = chatItems.size();
                        // Only the last three chat items are sent as context.
                        for (int max = Math.max(0, itemCount - 3); max < itemCount - 1; max++) {
                            AIChatListItem historyItem = (AIChatListItem) chatItems.get(max);
                            messages.add(new ChatGptMessages(historyItem.getRole() == 0 ? "user" : "assistant", historyItem.getMsg()));
                        }
                        messages.add(new ChatGptMessages("user", trimmedText));
                        // The assembled messages are handed to the session manager through
                        // setHotwords.
                        chatModel.sessionManager.setHotwords(messages);
                        return;
                    }
                    return;
                }
                return;
            case 24:
                AiChatCallModelImpl msModel = (AiChatCallModelImpl) this.target;
                String recognizedText2 = (String) this.argument;
                if (msModel.active) {
                    AiCallRecordService recordService2 = msModel.recordService;
                    // As in branch 23, input is ignored while the record service is muted, and a
                    // null service counts as not muted.
                    if (recordService2 == null || !recordService2.muted) {
                        TtsManagerHolder.ttsManager.stopTts(null);
                        // TTS and the voice activity are stopped before the text is checked, so an
                        // empty result still cancels the current reply.
                        msModel.voiceActivity.stop();
                        FileLogger.logDebug("AIChatCallModelImplMs", "LLM Task Cancelled");
                        String trimmedText2 = AppUtils.trimLeadingPunct(recognizedText2);
                        if (TextUtils.isEmpty(trimmedText2)) {
                            return;
                        }
                        AIChatListItem userItem2 = new AIChatListItem(UUID.randomUUID().toString(), 0, trimmedText2);
                        ArrayList chatItems2 = msModel.pendingItems;
                        // The new item goes into pendingItems, which the listener receives as the
                        // live list.
                        chatItems2.add(userItem2);
                        ResultCallback resultCallback2 = msModel.textListener;
                        if (resultCallback2 != null) {
                            resultCallback2.onResult(chatItems2);
                        }
                        ArrayList<ChatGptMessages> messages2 = new ArrayList<>();
                        // Same layout as branch 23: one system message, up to two earlier items,
                        // then the new user text.
                        messages2.add(new ChatGptMessages("system", "You are a assistant."));
                        ArrayList historyItems = msModel.pendingItems;
                        // historyItems is the same chatItems list that just received userItem2, so
                        // the loop stops before it and the new text is added once below. With 4
                        // items it reads indexes 1 and 2.
                        int itemCount2 = historyItems.size();
                        // Only the last three chat items are sent as context.
                        for (int max2 = Math.max(0, itemCount2 - 3); max2 < itemCount2 - 1; max2++) {
                            AIChatListItem historyItem2 = (AIChatListItem) historyItems.get(max2);
                            messages2.add(new ChatGptMessages(historyItem2.getRole() == 0 ? "user" : "assistant", historyItem2.getMsg()));
                        }
                        messages2.add(new ChatGptMessages("user", trimmedText2));
                        // The messages are wrapped in a request body and read back through
                        // getMessages before being passed to setHotwords.
                        ChatCompletionsAzureRequestBody chatCompletionsAzureRequestBody = new ChatCompletionsAzureRequestBody();
                        chatCompletionsAzureRequestBody.setMessages(messages2);
                        msModel.voiceActivity.setHotwords(chatCompletionsAzureRequestBody.getMessages());
                        return;
                    }
                    return;
                }
                return;
            case 25:
                AiChatCallModelSpark sparkModel = (AiChatCallModelSpark) this.target;
                byte[] audio = (byte[]) this.argument;
                // Null or empty audio, a model that is not running, or one that is stopping all
                // drop the buffer with no state change.
                if (audio == null || audio.length == 0 || !sparkModel.running || sparkModel.stopping) {
                    return;
                }
                try {
                    // The player starts on the first non-empty audio. If start fails,
                    // ttsPlaying stays false and this call's audio is dropped, so the next call
                    // requests focus and tries again.
                    if (!sparkModel.ttsPlaying) {
                        sparkModel.requestAudioFocus();
                        if (!sparkModel.audioPlayer.start()) {
                            FileLogger.logError("AIChatCallModelImplSpark", "Failed to start TTS AudioPlayer");
                            return;
                        }
                        sparkModel.ttsPlaying = true;
                        sparkModel.updatePlaying(true);
                        FileLogger.logDebug("AIChatCallModelImplSpark", "TTS AudioPlayer started");
                    }
                    // Write the audio in chunks no larger than the player's buffer.
                    int min = Math.min(sparkModel.audioPlayer.bufferSize, audio.length);
                    // A chunk count rounded up covers a partial final chunk; min is 0 only when
                    // the player's buffer size is 0, and then nothing is written.
                    int chunkCount = min == 0 ? 0 : audio.length % min == 0 ? audio.length / min : (audio.length / min) + 1;
                    int lastChunk = chunkCount - 1;
                    // Only the last chunk may be shorter than min; every earlier chunk is exactly
                    // min bytes.
                    int lastLength = audio.length - (min * lastChunk);
                    while (i < chunkCount) {
                        if (i == lastChunk) {
                            sparkModel.audioPlayer.write(i * min, lastLength, audio);
                        } else {
                            sparkModel.audioPlayer.write(i * min, min, audio);
                        }
                        i++;
                    }
                    return;
                } catch (Exception playbackError) {
                    LogUtil.logException(playbackError, new StringBuilder("Error playing TTS audio: "), "AIChatCallModelImplSpark");
                    return;
                }
            case 26:
                TtsModelImpl3 asrModel = (TtsModelImpl3) this.target;
                LanguageItem languageItem = (LanguageItem) this.argument;
                // A new ASR is built from the language item's language, domain and accent and
                // stored in listeners, replacing any earlier one.
                ASR asr = new ASR(languageItem.asrLanguage, languageItem.asrDomain, languageItem.asrAccent);
                asrModel.listeners = asr;
                // Callbacks are registered before start so results from this session reach the
                // model.
                asr.registerCallbacks(new AsrCallbackHandler(asrModel));
                AudioAttributes audioAttributes = new AudioAttributes();
                // The start code decides what follows: 0 wires and starts the recorder, any other
                // value stops the session here.
                int start = ((ASR) asrModel.listeners).start(audioAttributes, "ASRModelImplIf");
                LogUtil.logResult(start, "asr.arun ret:", "ASRModelImplIf");
                if (start == 0) {
                    AudioRecorder audioRecorder = (AudioRecorder) asrModel.activeTts;
                    // The recorder's audio goes to the model through a MultiSourceAdapter of kind
                    // 12; the recorder is started only after the ASR started successfully.
                    audioRecorder.listener = new MultiSourceAdapter(12, asrModel);
                    audioRecorder.start();
                    return;
                } else {
                    // On a failed start busy is cleared so a new run can begin, and an ErrorMsg is
                    // built from the code and a formatted message.
                    asrModel.busy = false;
                    new ErrorMsg("ASRModelImplIf", start, LogUtil.formatMessage(start, "run error:"));
                    return;
                }
            case 27:
                ((TranslateModelImpl) this.target).onTimeout((TranslateRequest) this.argument);
                return;
            case 28:
                RTASRModelImpl rtasrModel = (RTASRModelImpl) this.target;
                byte[] audioData = (byte[]) this.argument;
                // rtasr is read once into a local, so this call uses the same instance for the
                // null check and the write.
                RTASR rtasr = rtasrModel.rtasr;
                // Audio is dropped while no RTASR exists; it is kept in the model's PCM file as
                // the microphone's is (MultiSourceAdapter kind 14).
                if (rtasr != null) {
                    rtasr.write(audioData);
                    try {
                        // The PCM copy is written only when a stream is open; a write error is
                        // logged and the audio already sent to RTASR is not undone.
                        if (rtasrModel.pcmStream != null) rtasrModel.pcmStream.write(audioData);
                    } catch (java.io.IOException e) {
                        LogUtil.logError(e, new StringBuilder("writePcmData error "), "RTASRModelImplIf");
                    }
                    return;
                }
                return;
            // Every action outside 0 to 28 lands here, so target must be a RtasrModelImpl
            // and argument a non-null byte array.
            default:
                RtasrModelImpl streamModel = (RtasrModelImpl) this.target;
                byte[] streamAudio = (byte[]) this.argument;
                // The whole buffer is passed in one call with its length and the value 1.
                streamModel.sendAudioBuffered(streamAudio.length, 1, streamAudio);
                return;
        }
    }
}
