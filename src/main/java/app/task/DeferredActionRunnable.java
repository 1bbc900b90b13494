/*
 * Packs an integer kind, a target object and one argument into a single Runnable, so many
 * unrelated callbacks can be posted as one type. run() switches on kind, casts target and argument
 * to the types that branch expects, and performs one short action. A kind paired with the wrong
 * objects fails with ClassCastException only when it runs. Kinds above the last numbered case, and
 * negative kinds, reach the default branch. The three-argument constructor accepts any kind, while
 * the two-string constructor always builds kind 5, the log-file append.
 */
package app.task;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.google.android.material.textfield.TextInputLayout;
import com.jieli.bluetooth.bean.data.ReceivedDataInfo;
import com.jieli.bluetooth.bean.data.SendDataInfo;
import com.jieli.bluetooth.impl.rcsp.task.CreateFileTask;
import com.jieli.bluetooth.tool.handler.RcspDataHandler;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.impl.RcspAuth;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.calralix.audio.R;
import com.calralix.audio.data.response.ProductCateInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import channels.ChannelHandler;
import channels.Token;
import app.ai.dispatch.ChatImageBinding;
import app.core.TaggedHolder;
import app.core2.ViewLog;
import app.device.CategoryFragment;
import app.devicelist.binding.ContentBinding;
import app.dialog.ForwardingObserver;
import app.util3.AppUtils;
import app.util3.ResultSink;
import app.util3.ShareCallback;
import app.viewmodel.StateViewModel;
import controller.ControllerHolder;
import cameracore.CameraHandle;
import cameraimpl.LiveDataSource;
import cameraimpl.ObservedResult;
import cameraimpl.ObserverGroup;
import cameraimpl.ObserverRegistry;
import cameraimpl.ResultObserver;
import cameraimpl.TrackedSurface;
import cameraimpl.ValueObserver;
import cameralive.LiveHost;
import cameraprovider.CameraPresenceSource;
import camerastate.ListHolder;
import cameraview.ValueCallback;
import concurrent.RequestListener;
import futures.CancelMarker;
import player.ArrayTimeline;
import playercore.ControllerState;
import playercore.EventPayload;
import player.MediaTimeline;
import player.PeriodInfo;
import player.PlaybackSnapshot;
import player.PlayerImpl;
import player.SourceSnapshot;
import player.UpdateData;
import api.AppContext;
import app.runtime.Kotlin;
import text.StringUtils;
import app.core2.Checks;
import helpers.ProcessConstants;
import work.CancellableRequest;
import app.work.ExecutionListener;
import work.WorkQueue;
import work.WorkToken;
import androidx.work.impl.model.WorkGenerationalId;
import workexec.WorkLauncher;
import workschedule.Dispatcher;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on a target with one argument.
 */
public final class DeferredActionRunnable implements Runnable {

    /**
     * Selects the branch of run() and so fixes which concrete types target and argument must have.
     */
    public final int kind;
    /**
     * The object acted on; for kind 5 it is the log message rather than a receiver.
     */
    public final Object target;
    /**
     * The single input of the action; for kind 5 it is the file path.
     */
    public final Object argument;

    @Override
    public final void run() {
        // Every branch returns or throws, so no case falls into the next.
        switch (kind) {
            case 0: {
                VoiceAssistantDialogFragment fragment = (VoiceAssistantDialogFragment) target;
                String text = (String) argument;
                // text is the sid of the welcome reply engine.translate added: it is read out.
                fragment.viewModel.select(text);
                return;
            }
            case 1: {
                // Kind 1: task runs first, and host.a() sits in finally so it is reached even when
                // task throws; getClass() only acts as a null check on host.
                androidx.appcompat.app.n_2 host = (androidx.appcompat.app.n_2) target;
                Runnable task = (Runnable) argument;
                host.getClass();
                try {
                    task.run();
                } finally {
                    host.a();
                }
                return;
            }
            case 2: {
                ListHolder source = (ListHolder) target;
                CameraPresenceSource presence = (CameraPresenceSource) argument;
                Set set = new HashSet();
                if (source != null) {
                    set.addAll(source.items);
                }
                ((CameraHandle) presence.delegate).getClass();
                return;
            }
            case 3: {
                Runnable command = (Runnable) target;
                androidx.room.z_2 owner = (androidx.room.z_2) argument;
                // Kind 3: the Kotlin checks throw before anything runs if command or owner is
                // null. owner.a() follows in finally, whatever command does.
                Kotlin.checkNotNullParameter(command, "$command");
                Kotlin.checkNotNullParameter(owner, "this$0");
                try {
                    command.run();
                } finally {
                    owner.a();
                }
                return;
            }
            case 4: {
                ResultSink sink = (ResultSink) target;
                String text = (String) argument;
                // Blank text, as AppUtils.isBlank judges it, goes to onComplete (the sinks' empty
                // answer) and never to onError (their text answer).
                if (AppUtils.isBlank(text)) {
                    sink.onComplete();
                } else {
                    sink.onError(text);
                }
                return;
            }
            case 5: {
                String path = (String) argument;
                String text = StringUtils.appendLine(
                        (String) target,
                        "\n");
                FileOutputStream out = null;
                try {
                    // Opening in append mode adds to the end of the file and creates it if absent,
                    // so repeated runs build the log line by line. getBytes uses the platform
                    // default charset.
                    out = new FileOutputStream(path, true);
                    out.write(text.getBytes());
                    out.flush();
                } catch (IOException e) {
                    Log.e("LogUtil", "write log to file failed: " + e.getMessage());
                } finally {
                    // out stays null when the constructor fails, so close is attempted only on a
                    // stream that opened.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            Log.e("LogUtil", "close file output stream failed: " + e.getMessage());
                        }
                    }
                }
                return;
            }
            case 6: {
                ShareCallback callback = (ShareCallback) target;
                String message = (String) argument;
                callback.onError2(message);
                return;
            }
            case 7: {
                com.google.android.material.datepicker.h helper =
                        (com.google.android.material.datepicker.h) target;
                String input = (String) argument;
                TextInputLayout layout = helper.a;
                DateFormat format = helper.c;
                // Kind 7 sets a three-line error on the TextInputLayout: a title, the input echoed
                // through the 'use' pattern, and an example date in the expected format.
                Context context = layout.getContext();
                String title = context.getString(R.string.mtrl_picker_invalid_format);
                String pattern = context.getString(R.string.mtrl_picker_invalid_format_use);
                String error = String.format(pattern,
                        input.replace(' ', '\u00a0'));
                pattern = context.getString(R.string.mtrl_picker_invalid_format_example);
                long timeInMillis = com.google.android.material.datepicker.f0_2.f().getTimeInMillis();
                // The example is the time from f0_2.f() rendered with the same DateFormat held in
                // helper.c.
                String message = format.format(new Date(timeInMillis)).replace(' ', '\u00a0');
                layout.setError(title + "\n"
                        + error + "\n"
                        + String.format(pattern, message));
                helper.a();
                return;
            }
            // Kinds 8 to 13 only pass target and argument on to library methods: an IOException to
            // a file-creation task or an OTA callback, received or sent data to the handler's a or
            // b, and a BluetoothDevice to the OTA manager or the auth object.
            case 8: {
                ((CreateFileTask) target).a((IOException) argument);
                return;
            }
            case 9: {
                RcspDataHandler handler = (RcspDataHandler) target;
                ReceivedDataInfo data =
                        (ReceivedDataInfo) argument;
                handler.a(data);
                return;
            }
            case 10: {
                RcspDataHandler handler = (RcspDataHandler) target;
                SendDataInfo data =
                        (SendDataInfo) argument;
                handler.b(data);
                return;
            }
            case 11: {
                BluetoothOTAManager.h((IActionCallback) target,
                        (IOException) argument);
                return;
            }
            case 12: {
                BluetoothOTAManager.q((BluetoothOTAManager) target,
                        (BluetoothDevice) argument);
                return;
            }
            case 13: {
                RcspAuth.b((RcspAuth) target, (BluetoothDevice) argument);
                return;
            }
            case 14: {
                LiveDataSource source = (LiveDataSource) target;
                androidx.lifecycle.Observer observer =
                        (androidx.lifecycle.Observer) argument;
                // Kind 14 detaches observer from the live state reached through source.getInfo().
                source.getInfo().getLiveState().removeObserver(observer);
                return;
            }
            case 15: {
                ObserverRegistry registry = (ObserverRegistry) target;
                ResultObserver observer = (ResultObserver) argument;
                registry.getTarget().accept(observer);
                return;
            }
            case 16: {
                ObserverGroup group = (ObserverGroup) target;
                LiveDataSource observer =
                        (LiveDataSource) argument;
                // Kind 16: the removal and the empty check share group.lock. When the last member
                // leaves, completer.a(null) is called and both completer and future are cleared.
                // getClass() throws NullPointerException first if completer is already null.
                synchronized (group.lock) {
                    group.members.remove(observer);
                    if (group.members.isEmpty()) {
                        group.completer.getClass();
                        group.completer.a(null);
                        group.completer = null;
                        group.future = null;
                    }
                }
                return;
            }
            case 17: {
                TrackedSurface surface = (TrackedSurface) target;
                String trace = (String) argument;
                try {
                    Future future = surface.terminationFuture;
                    // Kind 17: get() blocks until the termination future finishes. On success the
                    // shared totalCount is decremented and logged together with usedCount.
                    future.get();
                    AtomicInteger terminated =
                            TrackedSurface.totalCount;
                    AtomicInteger immediate =
                            TrackedSurface.usedCount;
                    surface.logCounts(terminated.decrementAndGet(), immediate.get(),
                            "Surface terminated");
                    return;
                } catch (Exception e) {
                    ViewLog.log("DeferrableSurface",
                            "Unexpected surface termination for " + surface + "\nStack Trace:\n" + trace);
                    synchronized (surface.lock) {
                        Object[] args = new Object[3];
                        Boolean closed = surface.closed;
                        int useCount = surface.useCount;
                        args[0] = surface;
                        args[1] = closed;
                        args[2] = useCount;
                        throw new IllegalArgumentException(
                                String.format(
                                        "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                        args),
                                e);
                    }
                }
            }
            case 18: {
                Map.Entry entry = (Map.Entry) target;
                ObservedResult config =
                        (ObservedResult) argument;
                ((ValueObserver) entry.getKey()).onValue(config.value);
                return;
            }
            case 19: {
                ChatImageBinding chat = (ChatImageBinding) target;
                ValueCallback callback = (ValueCallback) argument;
                ObservedResult config =
                        (ObservedResult) chat.liveData.getValue();
                // Kind 19 delivers only when liveData already holds a result; before a value is
                // set, callback is not called.
                if (config != null) {
                    callback.onValue(config.value);
                }
                return;
            }
            case 20: {
                CategoryFragment category = (CategoryFragment) target;
                ProductCateInfo info = (ProductCateInfo) argument;
                ((ContentBinding) category.binding).recyclerView.scrollToPosition(0);
                StateViewModel viewModel = category.viewModel;
                String cateId = info.getCateId();
                // getClass() throws NullPointerException when viewModel is null, before any
                // request is made.
                viewModel.getClass();
                AppContext.getApi().listProducts(cateId).enqueue(
                        new TaggedHolder(14, viewModel));
                return;
            }
            case 21: {
                LiveHost host = (LiveHost) target;
                androidx.lifecycle.z_2 source =
                        (androidx.lifecycle.z_2) argument;
                androidx.camera.lifecycle.b_2 wrapper =
                        new androidx.camera.lifecycle.b_2(1, host);
                ForwardingObserver observer = new ForwardingObserver(3, wrapper);
                // Kind 21: the wrapper, observer and mediator are built before source is checked,
                // but nothing is registered in host.l until the check passes.
                if (source == null) {
                    throw new NullPointerException("source cannot be null");
                }
                androidx.lifecycle.a0_2 mediator =
                        new androidx.lifecycle.a0_2(source, observer);
                androidx.lifecycle.a0_2 existing =
                        (androidx.lifecycle.a0_2) host.l
                                .b(source, mediator);
                // An existing entry whose b differs from the new observer throws. With no existing
                // entry, source.f(mediator) runs only while host.c is above zero.
                if (existing != null && existing.b != observer) {
                    throw new IllegalArgumentException(
                            "This source was already added with the different observer");
                }
                if (existing == null && host.c > 0) {
                    source.f(mediator);
                }
                return;
            }
            case 22: {
                PendingTask task = (PendingTask) target;
                CountDownLatch latch = (CountDownLatch) argument;
                try {
                    // Kind 22: countDown sits in finally, so a thread waiting on the latch is
                    // released even when task throws.
                    task.run();
                } finally {
                    latch.countDown();
                }
                return;
            }
            case 23: {
                WorkQueue queue = (WorkQueue) target;
                WorkGenerationalId task = (WorkGenerationalId) argument;
                // Kind 23 calls onExecuted(task, false) on each listener in list order while
                // holding queue.lock.
                synchronized (queue.lock) {
                    ArrayList listeners = queue.listeners;
                    int count = listeners.size();
                    int index = 0;
                    while (index < count) {
                        Object item = listeners.get(index);
                        index++;
                        ((ExecutionListener) item).onExecuted(task, false);
                    }
                }
                return;
            }
            case 24: {
                CancellableRequest request = (CancellableRequest) target;
                Future future = (RequestListener) argument;
                // Kind 24 cancels the listener future, with interruption allowed, only when the
                // request's result holds a CancelMarker; otherwise nothing happens.
                if (request.resultFuture.value instanceof CancelMarker) {
                    future.cancel(true);
                }
                return;
            }
            case 25: {
                PlayerImpl info = (PlayerImpl) target;
                UpdateData update = (UpdateData) argument;
                // Kind 25 counts pending updates down and applies the batch only at zero. Example:
                // pendingUpdates 3 and update.count 2 leave 1, so position and period index are
                // stored and playback info is untouched; a later update with count 1 reaches 0 and
                // applies.
                int remaining = info.pendingUpdates - update.count;
                info.pendingUpdates = remaining;
                // Position and period index carry over between partial updates, so the last update
                // that set them wins when the batch applies.
                if (update.hasPosition) {
                    info.position = update.position;
                    info.hasPosition = true;
                }
                if (update.hasPeriodIndex) {
                    info.periodIndex = update.periodIndex;
                }
                if (remaining == 0) {
                    MediaTimeline timeline = update.periodInfo.timeline;
                    boolean discontinuity = false;
                    // Going from a non-empty timeline to an empty one resets windowIndex to -1 and
                    // windowPositionUs to 0.
                    if (!info.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        info.windowIndex = -1;
                        info.windowPositionUs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // Each media period receives the child timeline at its own index;
                        // Checks.check first requires both lists to have the same length.
                        List list =
                                Arrays.asList(((ArrayTimeline) timeline).periodTimelines);
                        Checks.check(list.size() == info.mediaPeriods.size());
                        for (int i = 0; i < list.size(); i++) {
                            ((SourceSnapshot) info.mediaPeriods.get(i)).timeline = (MediaTimeline) list.get(i);
                        }
                    }
                    boolean hasPosition = info.hasPosition;
                    // Keeps this initial value unless a discontinuity is found below.
                    long discontinuityPositionMs = -9223372036854775807L;
                    if (hasPosition) {
                        // A discontinuity is reported when the period id or the requested position
                        // differs from the current playback info.
                        boolean mediaPeriodChanged =
                                !update.periodInfo.periodId.equals(info.playbackInfo.periodId)
                                        || update.periodInfo.requestedPositionUs != info.playbackInfo.positionUs;
                        discontinuity = mediaPeriodChanged;
                        if (discontinuity) {
                            // With an empty timeline or an ad period, the requested position is
                            // used as is; otherwise the period's window offset is added. Example:
                            // requested 5000000 and windowOffsetUs 1000000 give 6000000.
                            if (timeline.isEmpty() || update.periodInfo.periodId.isAd()) {
                                discontinuityPositionMs = update.periodInfo.requestedPositionUs;
                            } else {
                                Object periodUid =
                                        update.periodInfo.periodId.uid;
                                PeriodInfo window = info.period;
                                // getPeriodByUid fills the reused info.period object, and its
                                // windowOffsetUs is read next.
                                timeline.getPeriodByUid(periodUid, window);
                                discontinuityPositionMs =
                                        update.periodInfo.requestedPositionUs + window.windowOffsetUs;
                            }
                        }
                    }
                    // Cleared before the update, so the next batch starts without a stored
                    // position.
                    info.hasPosition = false;
                    info.updatePlaybackInfo(update.periodInfo, 1, info.periodIndex,
                            false, discontinuity, info.position,
                            discontinuityPositionMs, -1);
                }
                return;
            }
            case 26: {
                Dispatcher dispatcher = (Dispatcher) target;
                WorkToken token =
                        (WorkToken) argument;
                // Kind 26 checks both references, then calls stop on the launcher with token and
                // the value 3.
                Kotlin.checkNotNullParameter(dispatcher, "this$0");
                Kotlin.checkNotNullParameter(token, "$token");
                ((WorkLauncher) dispatcher.launcher).stop(token, 3);
                return;
            }
            case 27: {
                ControllerHolder holder = (ControllerHolder) target;
                ControllerState controller = holder.state;
                int zero = ProcessConstants.level;
                // Kinds 27, 28 and the default each send one event with a fresh token on the
                // controller's primary channel: 1013 with EventPayload(16), 1037 with a payload
                // carrying the token and the error, and 1018 with EventPayload(10).
                ChannelHandler channel = controller.registry.primary;
                channel.send(channel.newToken(), 1013, new EventPayload(16));
                return;
            }
            case 28: {
                ControllerHolder holder = (ControllerHolder) target;
                IllegalStateException error =
                        (IllegalStateException) argument;
                ControllerState controller = holder.state;
                int zero = ProcessConstants.level;
                ChannelHandler channel = controller.registry.primary;
                // Only this branch keeps the token in a variable, because the payload carries it
                // as well.
                Token state = channel.newToken();
                channel.send(state, 1037, new EventPayload(state, error));
                return;
            }
            default: {
                // Every kind not matched above, negative values included, ends here.
                ControllerHolder holder = (ControllerHolder) target;
                ControllerState controller = holder.state;
                int zero = ProcessConstants.level;
                ChannelHandler channel = controller.registry.primary;
                channel.send(channel.newToken(), 1018, new EventPayload(10));
                return;
            }
        }
    }

    /**
     * Accepts any kind; the caller must pair target and argument with the types that kind's branch
     * casts them to.
     */
    public DeferredActionRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /** Appends {@code message} as a line to the log file at {@code path}. */
    public DeferredActionRunnable(String path, String message) {
        // Stores path in argument and message in target, which is where the kind 5 branch reads
        // them.
        this.kind = 5;
        this.argument = path;
        this.target = message;
    }
}
