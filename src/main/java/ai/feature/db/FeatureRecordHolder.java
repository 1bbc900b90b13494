/*
 * Keeps one object that plays one of several unrelated roles, chosen by kind when it is built, and
 * stores that role's state in three untyped slots: payload, extra and data. Each constructor fills
 * the slots for one role. Kind 0 wraps a Room database and its record adapters, kind 2 pairs a
 * lifecycle registry with a handler, kind 4 wraps a loading dialog, kind 6 forwards media load
 * events to listener dispatchers, kind 7 holds a view root, and kind 11 holds timed subtitle cues.
 * Each method casts the slots to the types its role's constructor stored, so it only works on an
 * instance built for that role. get, getRoot and toString branch on kind.
 */
package ai.feature.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.r0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import app.assistant.AiAuthHelper;
import backend.BackendClient;
import app.model.ModuleHolder;
import bitmap.BitmapResource;
import app.ai.callback.AiMultiplexHandler;
import callback.PermissionCallback;
import chat.ChatBinding;
import app.common.CallbackDispatcher;
import concurrent.FutureCallback;
import app.viewmodel.ResponseMapper;
import di.InstanceProvider;
import app.dialog.LoadingDialog;
import app.dispatch.EditViews;
import encoding.Encoding;
import equalizer.EqModelImpl;
import future.PendingOperation;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.core2.Checks;
import helpers.ProcessConstants;
import javax.inject.Provider;
import json.JsonParser;
import load.LoadOptions;
import media.AppLog2;
import media.ArrayAsListHelper;
import media.AsrSession;
import media.DeviceFragment;
import media.MediaEventListener;
import media.PeriodId;
import media.ProductListAdapter;
import permission.PermissionHelper;
import persistence.DatabaseFunction;
import persistence.EventStore;
import persistence.StoreConfig;
import playback.ErrorListener;
import playback.ListenerRegistry;
import pool.ImageCallback;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import request.PermissionRequest;
import resource.AiChatModel;
import results.CallbackAdapter;
import app.views.DeviceViews;
import app.work.Scheduler;
import timepicker.ItemSuggestionBinding;
import app.text.Base64Padder;
import subtitle.CueEntry;
import app.task.DialogCallback;
import text.Cue;
import text.Subtitle;
import transcode.GifDrawableTranscoder;
import transcode.ResourceTranscoder;
import transport.EncodedPayload;
import transport.EventInternal;
import transport.EventScheduler;
import transport.TransportContext;
import app.util3.MultiComparator;
import androidx.viewbinding.ViewBinding;

import com.calralix.audio.R;
import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeatureRecordHolder implements InstanceProvider, DatabaseFunction, MediaEventListener, PermissionCallback, ViewBinding, DialogCallback, FutureCallback, Subtitle, ResourceTranscoder {
    // Selects which role this instance plays.
    public final int kind;
    /**
     * First role slot; for example the LoadingDialog for kind 4, the unmodifiable cue list for
     * kind 11, or the event-listener AppLog2 for kind 6.
     */
    public Object payload;
    /**
     * Second role slot; for example the owning FragmentManager for kind 4, or the interleaved
     * start and end times in cue order for kind 11.
     */
    public Object extra;
    /**
     * Third role slot; for example the dialog tag for kind 4, the sorted boundary times for kind
     * 11, or the player for kind 6.
     */
    public Object data;

    /**
     * Sets only the role; all three slots stay null until a caller fills them.
     */
    public FeatureRecordHolder(int kind) {
        this.kind = kind;
    }

    public FeatureRecordHolder(Object payload, Object extra, Object data, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.data = data;
    }

    /**
     * Takes its arguments in a different order from the constructor above: the first argument goes
     * to data, not payload.
     */
    public FeatureRecordHolder(Object data, List payload, Object extra, int kind) {
        this.kind = kind;
        this.data = data;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Builds the dialog with its text hidden; show adds it under this FragmentManager and tag, and
     * dismiss closes it.
     */
    public FeatureRecordHolder(FragmentManager owner, String handle) {
        this.kind = 4;
        final LoadingDialog dialog = new LoadingDialog();
        dialog.textVisible = false;
        this.payload = dialog;
        this.extra = owner;
        this.data = handle;
    }

    /**
     * Handler() with no arguments binds to the calling thread's Looper, so this must run on a
     * thread that has one; observeLifecycle posts to that handler.
     */
    public FeatureRecordHolder(LifecycleService owner) {
        this.kind = 2;
        this.payload = new LifecycleRegistry(owner);
        this.extra = new Handler();
    }

    /**
     * insertRecord uses the database in payload and the insert adapter in extra.
     */
    public FeatureRecordHolder(FeatureAiDatabase dao) {
        this.kind = 0;
        this.payload = dao;
        this.extra = new RecordInfoInsertAdapter(dao);
        this.data = new RecordInfoAdapter(dao);
    }

    /**
     * getRoot returns the LinearLayout stored in payload.
     */
    public FeatureRecordHolder(LinearLayout view, RecyclerView container, TextView data, TextView extra) {
        this.kind = 7;
        this.payload = view;
        this.extra = container;
        this.data = data;
    }

    /**
     * Each cue i puts its start at extra[2i] and its end at extra[2i+1]. For example, cues [0,5)
     * and [3,8) give extra {0,5,3,8}.
     */
    public FeatureRecordHolder(ArrayList owner) {
        this.kind = 11;
        this.payload = Collections.unmodifiableList(new ArrayList<>(owner));
        this.extra = new long[owner.size() * 2];
        for (int i = 0; i < owner.size(); i++) {
            CueEntry event = (CueEntry) owner.get(i);
            ((long[]) this.extra)[i * 2] = event.startTimeUs;
            ((long[]) this.extra)[i * 2 + 1] = event.endTimeUs;
        }
        long[] bounds = (long[]) this.extra;
        // The sort runs on a copy so extra keeps its per-cue order for buildCues; with the example
        // above, data becomes {0,3,5,8}.
        long[] scratch = Arrays.copyOf(bounds, bounds.length);
        this.data = scratch;
        Arrays.sort(scratch);
    }

    /**
     * Both dispatchers start at window 0 with no period; updateMediaTime replaces them once events
     * name a real window or period.
     */
    public FeatureRecordHolder(ProductListAdapter outer) {
        this.kind = 6;
        this.data = outer;
        this.payload = new AppLog2(outer.eventDispatcher.listeners, 0, null);
        this.extra = new AppLog2(outer.drmEventDispatcher.listeners, 0, null);
    }

    /**
     * The insert runs inside its own transaction. setTransactionSuccessful is reached only if the
     * adapter returns, so an exception leaves the transaction unmarked and endTransaction in
     * finally rolls it back.
     */
    public long insertRecord(RecordInfoEntity entity) {
        RoomDatabase dao2 = (RoomDatabase) this.payload;
        dao2.assertNotSuspendingTransaction();
        dao2.beginTransaction();
        try {
            long insertedId = ((RecordInfoInsertAdapter) this.extra).insertAndReturnId(entity);
            dao2.setTransactionSuccessful();
            return insertedId;
        } finally {
            dao2.endTransaction();
        }
    }

    /**
     * Stores one transport event. payload is the EventStore, extra the TransportContext, data the
     * EventInternal, and input the open SQLiteDatabase. Returns the new event row id, or -1 when
     * the store is already at its size limit.
     */
    @Override
    public Object apply(Object input) {
        EventStore helper = (EventStore) this.payload;
        TransportContext context = (TransportContext) this.extra;
        EventInternal event2 = (EventInternal) this.data;
        EncodedPayload payloadHolder = event2.payload;
        SQLiteDatabase db3 = (SQLiteDatabase) input;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        // Database size is page count times page size; for example 1000 pages of 4096 bytes is
        // 4,096,000 bytes. These queries go through helper.getDatabase(), not through input.
        long max_bytes_size = helper.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * helper.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
        StoreConfig config = helper.config;
        // At or over the limit nothing is written, and no context row is created either.
        if (max_bytes_size >= config.maxStorageBytes) {
            return -1L;
        }
        // Reuses an existing context row if one is found. Otherwise it inserts a new row with
        // next_request_ms 0 and takes that row's id.
        Long idc = EventStore.getContextId(db3, context);
        long contextId;
        if (idc != null) {
            contextId = idc.longValue();
        } else {
            ContentValues values = new ContentValues();
            values.put("backend_name", context.backendName);
            values.put("priority", Integer.valueOf(PriorityMapping.toInt(context.priority)));
            values.put("next_request_ms", 0);
            byte[] extras = context.extras;
            if (extras != null) {
                // Flag 0 is Base64.DEFAULT; extras are stored only when present, so a null array
                // leaves the column unset.
                String asString = Base64.encodeToString(extras, 0);
                values.put("extras", asString);
            }

            contextId = db3.insert("transport_contexts", null, values);
        }

        // maxBlobBytes is both the largest payload kept inline and the size of each chunk for
        // larger ones.
        int pageSize = config.maxBlobBytes;

        byte[] payload = payloadHolder.bytes;

        // A payload of exactly maxBlobBytes still counts as inline.
        boolean inline = payload.length <= pageSize;

        ContentValues values2 = new ContentValues();
        values2.put("context_id", contextId);
        values2.put("transport_name", event2.transportName);
        values2.put("timestamp_ms", event2.timestampMs);
        values2.put("uptime_ms", event2.uptimeMs);
        values2.put("payload_encoding", payloadHolder.encoding.name);
        values2.put("code", event2.code);
        values2.put("num_attempts", 0);
        values2.put("inline", inline);
        // For a payload that is not inline, the events row gets an empty array and the bytes go to
        // event_payloads.
        byte[] storedPayload = inline ? payload : new byte[0];
        values2.put("payload", storedPayload);
        long eventId = db3.insert("events", null, values2);

        if (!inline) {
            // For example, 2500 bytes with a 1000-byte limit give ceil(2.5) = 3 chunks, [0,1000),
            // [1000,2000) and [2000,2500), with sequence numbers 1 to 3.
            int chunkCount = (int) Math.ceil(((double) payload.length) / pageSize);
            for (int i = 1; i <= chunkCount; i++) {
                byte[] chunk = Arrays.copyOfRange(payload, (i - 1) * pageSize, Math.min(i * pageSize, payload.length));

                ContentValues chunkValues = new ContentValues();
                chunkValues.put("event_id", eventId);
                chunkValues.put("sequence_num", i);
                chunkValues.put("bytes", chunk);
                db3.insert("event_payloads", null, chunkValues);
            }
        }

        // Writes one event_metadata row per metadata entry, all linked to the new event id.
        for (Iterator iterator = Collections.unmodifiableMap(event2.metadata).entrySet().iterator(); iterator.hasNext();) {
            Map.Entry attrs = (Map.Entry) iterator.next();
            ContentValues values3 = new ContentValues();
            values3.put("event_id", eventId);
            values3.put("name", (String) attrs.getKey());
            values3.put("value", (String) attrs.getValue());
            db3.insert("event_metadata", null, values3);
        }
        return eventId;
    }

    /**
     * As with every load callback here, the dispatchers are first brought in line with this window
     * and period, then the event is forwarded.
     */
    @Override
    public void onLoadError(int windowIndex, PeriodId mediaPeriodId, DeviceFragment loadEventInfo, AsrSession mediaLoadData, IOException error, boolean wasCanceled) {
        updateMediaTime(windowIndex, mediaPeriodId);
        ((AppLog2) this.payload).loadError(loadEventInfo, adjustTimestamps(mediaLoadData), error, wasCanceled);
    }

    /**
     * Searches the sorted boundary times with ProcessConstants.binarySearch and returns -1 when
     * the index it yields is past the end of the array.
     */
    @Override
    public int findSegment(long positionUs) {
        long[] boundaries = (long[]) this.data;
        int index = ProcessConstants.binarySearch(boundaries, positionUs, false);
        return index < boundaries.length ? index : -1;
    }

    /**
     * Any Throwable from dismissing is swallowed, so closing the dialog never throws to the
     * caller.
     */
    public void stopService() {
        try {
            ((LoadingDialog) this.payload).dismiss();
        } catch (Throwable ignored) {
        }
    }

    /**
     * The index must lie in [0, getSize()); otherwise Checks.checkArgument rejects it. The value
     * comes from the sorted array, not from cue order.
     */
    @Override
    public long getSegmentStart(int index) {
        long[] boundaries = (long[]) this.data;
        Checks.checkArgument(index >= 0);
        Checks.checkArgument(index < boundaries.length);
        return boundaries[index];
    }

    @Override
    public void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, AsrSession mediaLoadData) {
        updateMediaTime(windowIndex, mediaPeriodId);
        ((AppLog2) this.payload).loadStarted(adjustTimestamps(mediaLoadData));
    }

    /**
     * A BitmapDrawable has its bitmap wrapped with the pool in payload and passed to the
     * transcoder in extra. A GifDrawable goes to the transcoder in data, and any other drawable
     * yields null.
     */
    @Override
    public AiChatModel transformBitmap(AiChatModel input, LoadOptions options) {
        Drawable drawable = (Drawable) input.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return ((androidx.appcompat.app.f_2) this.extra).g(BitmapResource.obtain(bitmap, (ImageCallback) this.payload), options);
        } else if (drawable instanceof GifDrawable) {
            return ((GifDrawableTranscoder) this.data).transcode(input, options);
        } else {
            return null;
        }
    }

    /**
     * Any kind other than 1 falls into the first branch. It builds an EventScheduler from the
     * objects the three slots provide, while kind 1 builds a ChannelModel.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
            default:
                JsonParser jsonParser = new JsonParser();
                ResponseMapper responseMapper = new ResponseMapper(5);
                BackendClient client = (BackendClient) ((ModuleHolder) this.payload).get();
                ChatBinding callback = (ChatBinding) this.extra;
                DeviceViews deviceViews = (DeviceViews) callback.get();

                ItemSuggestionBinding keyViews = (ItemSuggestionBinding) ((EditViews) this.data).get();
                return new EventScheduler(jsonParser, responseMapper, client, deviceViews, keyViews);
            case 1:
                Context context = (Context) ((Provider) this.payload).get();
                EventStore eventStore = (EventStore) ((Provider) this.extra).get();
                Scheduler transportRuntime = (Scheduler) ((EqModelImpl) this.data).get();
                return new ChannelModel(context, eventStore, transportRuntime, 1);
        }
    }

    /**
     * Kind 7 returns the LinearLayout. Every other kind, including 6 and unknown ones through the
     * break, returns payload as a ConstraintLayout.
     */
    @Override
    public View getRoot() {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                ConstraintLayout constraintLayout = (ConstraintLayout) payload;
                return constraintLayout;
            case 6:
            default:
                break;
            case 7:
                LinearLayout linearLayout = (LinearLayout) payload;
                return linearLayout;
        }
        return (ConstraintLayout) payload;
    }

    /**
     * data is the AiAuthHelper, payload the list of permissions, and extra the handler. The hint
     * is shown before the request starts, and 29 is the selector passed to both callback wrappers.
     */
    @Override
    public void requestPermissions() {
        AiAuthHelper helper = (AiAuthHelper) this.data;
        FragmentActivity activity = helper.hostActivity;
        AiAuthHelper.showPermissionHint(helper, activity.getString(R.string.ysai_voice_assistant_permission_prompt));
        PermissionRequest request = PermissionHelper.with(activity).permissions((List) this.payload);
        request.callback = new CallbackDispatcher(29, this);
        AiMultiplexHandler handler = (AiMultiplexHandler) this.extra;
        request.request(new CallbackAdapter(this, 29, handler));
    }

    @Override
    public void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, DeviceFragment loadEventInfo, AsrSession mediaLoadData) {
        updateMediaTime(windowIndex, mediaPeriodId);
        ((AppLog2) this.payload).loadCanceled(loadEventInfo, adjustTimestamps(mediaLoadData));
    }

    /**
     * Returns the cues active at timeUs, where a cue is active when start <= timeUs < end. A cue
     * [0,5) is active at 0 but not at 5.
     */
    @Override
    public List buildCues(long timeUs) {
        List owner = (List) this.payload;

        ArrayList regularCues = new ArrayList<>();
        ArrayList bottomAnchoredCues = new ArrayList<>();
        for (int i = 0; i < owner.size(); i++) {
            long[] boundaries = (long[]) extra;
            long eventTimeUs = boundaries[i * 2];
            if (eventTimeUs <= timeUs && timeUs < boundaries[i * 2 + 1]) {
                CueEntry event3 = (CueEntry) owner.get(i);
                Cue cue = event3.cue;
                // A cue whose line equals -Float.MAX_VALUE is not added as is; it is set aside so
                // it can be given an explicit line below.
                if (cue.line == -3.4028235E38F) {
                    bottomAnchoredCues.add(event3);
                } else {
                    regularCues.add(cue);
                }
            }
        }


        // After sorting with MultiComparator(12), the i-th set-aside cue is copied with line -1 -
        // i and line type 1, so the first gets -1 and the second -2. Every other field is kept.
        Collections.sort(bottomAnchoredCues, new MultiComparator(12));
        for (int i = 0; i < bottomAnchoredCues.size(); i++) {
            Cue cue = ((CueEntry) bottomAnchoredCues.get(i)).cue;
            CharSequence text = cue.text;
            Bitmap bitmap = cue.bitmap;
            Layout.Alignment alignment = cue.textAlignment;
            Layout.Alignment anchorAlignment = cue.multiRowAlignment;
            Cue movedCue = new Cue(text, alignment, anchorAlignment, bitmap, -1 - i, 1, cue.lineAnchor, cue.position, cue.positionAnchor, cue.textSizeType, cue.textSize, cue.size, cue.bitmapHeight, cue.windowColorSet, cue.windowColor, cue.verticalType, cue.shearDegrees);

            regularCues.add(movedCue);
        }

        return regularCues;
    }

    /**
     * Counts boundary times, not cues: two per cue, with repeated times counted each time.
     */
    @Override
    public int getSize() {
        return ((long[]) this.data).length;
    }

    /**
     * A period uid that matches the timeline's replaced uid is swapped for PLACEHOLDER_ID. Each
     * dispatcher is rebuilt only when its window index or period differs, so repeated events for
     * the same period reuse the same objects.
     */
    public void updateMediaTime(int windowIndex, PeriodId mediaPeriodId) {
        PeriodId resolvedMediaPeriodId = null;
        ProductListAdapter player = (ProductListAdapter) this.data;
        if (mediaPeriodId != null) {
            Object clippedId = mediaPeriodId.uid;
            Object expectedClippedId = player.timeline.replacedUid;
            if (expectedClippedId != null && expectedClippedId.equals(clippedId)) {
                clippedId = ArrayAsListHelper.PLACEHOLDER_ID;
            }
            resolvedMediaPeriodId = mediaPeriodId.withUid(clippedId);
        }
        AppLog2 mediaTime = (AppLog2) this.payload;
        if (mediaTime.windowIndex != windowIndex || !ProcessConstants.areEqual(mediaTime.periodId, resolvedMediaPeriodId)) {
            this.payload = new AppLog2(player.eventDispatcher.listeners, windowIndex, resolvedMediaPeriodId);
        }

        AppLog2 mediaTime2 = (AppLog2) this.extra;
        if (mediaTime2.windowIndex != windowIndex || !ProcessConstants.areEqual(mediaTime2.periodId, resolvedMediaPeriodId)) {
            this.extra = new AppLog2(player.drmEventDispatcher.listeners, windowIndex, resolvedMediaPeriodId);
        }

    }

    /**
     * Both tests compare a value with itself, so the given object is returned as is.
     */
    public AsrSession adjustTimestamps(AsrSession timesInCurrentPeriod) {
        long startUs = timesInCurrentPeriod.startTime;
        long endUs = timesInCurrentPeriod.endTime;
        return startUs == startUs && endUs == endUs ? timesInCurrentPeriod : new AsrSession(timesInCurrentPeriod.dataType, timesInCurrentPeriod.trackType, startUs, endUs);
    }

    @Override
    public void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, DeviceFragment loadEventInfo, AsrSession mediaLoadData) {
        updateMediaTime(windowIndex, mediaPeriodId);
        ((AppLog2) this.payload).loadCompleted(loadEventInfo, adjustTimestamps(mediaLoadData));
    }

    /**
     * Clears the pending operation's future reference; the result carries nothing.
     */
    @Override
    public void onSuccess(Object o) {

        Void result = (Void) o;
        ((PendingOperation) this.data).future = null;
    }


    /**
     * The isAdded check stops a second show from adding the dialog twice; any Throwable from
     * showing is swallowed.
     */
    public void unbindService() {
        LoadingDialog loadingDialog = ((LoadingDialog) this.payload);

        try {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show((FragmentManager) this.extra, (String) this.data);
            }
        } catch (Throwable ignored) {
        }
    }

    /** Shows the progress dialog (kind 4). */
    public void show() {
        unbindService();
    }

    /** Closes the progress dialog (kind 4). */
    public void dismiss() {
        stopService();
    }

    @Override
    public void onLoadFailed(int windowIndex, PeriodId mediaPeriodId, DeviceFragment loadEventInfo, AsrSession mediaLoadData) {
        updateMediaTime(windowIndex, mediaPeriodId);
        ((AppLog2) this.payload).loadFailed(loadEventInfo, adjustTimestamps(mediaLoadData));
    }

    /**
     * Any runnable stored earlier is run directly first. The new one is then stored in data and
     * posted at the front of the handler's queue, so it runs before work already queued.
     */
    public void observeLifecycle(Lifecycle.Event owner) {
        r0_2 previousRunnable = (r0_2) data;
        if (previousRunnable != null) {
            previousRunnable.run();
        }

        data = new r0_2((LifecycleRegistry) payload, owner);
        ((Handler) extra).postAtFrontOfQueue((r0_2) data);
    }

    /**
     * Confirming starts the permission request; cancelling instead cancels the handler's pending
     * work.
     */
    @Override
    public void onConfirm() {
        requestPermissions();
    }

    @Override
    public void onCancel() {
        ((AiMultiplexHandler) this.extra).cancelPending();
    }

    /**
     * Clears the pending future, then hands each queued ErrorListener to the registry in list
     * order and empties the list, so each is handled once.
     */
    @Override
    public void onError(Throwable throwable) {
        ((PendingOperation) this.data).future = null;
        ArrayList playbackExceptionListenerList = (ArrayList) this.payload;
        if (!playbackExceptionListenerList.isEmpty()) {
            int size = playbackExceptionListenerList.size();
            int i = 0;
            while (i < size) {
                Object item = playbackExceptionListenerList.get(i);
                i++;
                ErrorListener listener = (ErrorListener) item;
                ((ListenerRegistry) this.extra).handle(listener);
            }
            playbackExceptionListenerList.clear();
        }
    }

    /**
     * Only kind 9 prints the three slots as named fields; every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        return this.kind != 9 ? super.toString() : Base64Padder.pad(new StringBuilder("ThirdUserInfo{openId='").append((String) this.payload).append("', nickName='")
                .append((String) this.extra).append("', iconUrl='"), (String) this.data, "'}");
    }
}
