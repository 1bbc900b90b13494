/*
 * Runs one of many small jobs posted as a Runnable: the int kind picks the job, and target is the
 * object it acts on, cast to the type that job expects. Most kinds forward to a single call on the
 * target. The larger ones load emoji fonts, route a Bluetooth SCO microphone and stream 16 kHz PCM
 * capture to a listener, re-prepare a MediaPlayer, deliver Lottie results and recreate an
 * Activity. Only the two final fields are kept, so an instance always runs the same kind of job.
 */
package app.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;

import androidx.activity.ComponentActivity;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.work.CoroutineWorker;

import com.galvozo.fota.OtaManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.jieli.bluetooth.impl.rcsp.task.CreateFileTask;
import com.calralix.audio.data.GalvozoDevice;

import app.config2.AppStateHolder;
import app.config2.AudioRouteManager;
import app.manager.AudioRouteManagerHolder;
import camera.CameraController;
import camera.CameraStateTask;
import concurrent.Callback;
import concurrent.PendingFuture;
import app.dialog.RunnableTask;
import emoji.EmojiFontData;
import files.FontFiles;
import emoji.FontResult;
import futures.CancelMarker;
import handler.HandlerTask;
import holder.CallbackHolder;
import loader.LoaderCallback;
import loader.PendingValue;
import logging.WarningLogger;
import media.PlayerLog;
import metadata.MetadataParser;
import app.dispatch.FeedbackHolder;
import monitor.GamingMonitorWindow;
import player.ExoHolder;
import player.ExoTask;
import player.PlayerError;
import player.PlayerJob;
import provider.FontConfig;
import recreate.RecreateCallback;
import recreate.RecreateHelper;
import sheet.SheetSettler;
import trace.TraceConfig;
import typeface.FontBuilder;
import app.util3.AppUtils;
import app.util3.AudioCaptureListener;
import app.util3.AudioConfig2;
import app.util3.AudioRecorder;
import app.util3.FileLogger;
import app.util3.PlayerController;
import app.util3.ResultSink;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 each have their own case, and any other value
     * treats target as an Activity to recreate.
     */
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 9 calls onComplete on the sink; the message argument is not stored.
     */
    public DispatchTask(ResultSink sink, String message) {
        this(9, sink);
    }

    /**
     * Kind 27 delivers the ExoTask; only the task is kept and the owner is not stored.
     */
    public DispatchTask(ExoHolder owner, ExoTask task) {
        this(27, task);
    }

    /**
     * Fetches the font through the loader, builds a Typeface and metadata from the mapped font
     * file, and passes the result to the LoaderCallback in h, or passes it the failure instead;
     * b() is called on the loader after either outcome.
     */
    private final void loadEmojiFonts() {
        androidx.emoji2.text.t_2 loader = (androidx.emoji2.text.t_2) target;
        // When no callback is set, checked under the lock on d, there is nobody to notify, so the
        // whole load is skipped.
        synchronized (loader.d) {
            if (loader.h == null) {
                return;
            }
        }
        try {
            FontResult result = loader.c();
            int resultCode = result.statusCode;
            if (resultCode == 2) {
                // only synchronizes with the loader lock; nothing is retried here
                synchronized (loader.d) {
                }
            }
            // Any non-zero status becomes an exception, which the outer catch turns into onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            EmojiFontData fontData;
            try {
                int traceLevel = TraceConfig.level;
                // Each beginSection is paired with an endSection in a finally, so the trace
                // sections stay balanced even when building throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontConfig fontConfig = loader.c;
                Context context = loader.a;
                // getClass() throws NullPointerException when fontConfig is null, so a missing
                // config fails the load here.
                fontConfig.getClass();
                FontResult[] results = {result};
                Typeface typeface = FontBuilder.instance.create(context, results, 0);
                MappedByteBuffer buffer = FontFiles.mapFile(loader.a, result.path);
                // A null buffer or typeface is turned into an exception so that it reaches
                // onFailed.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    fontData = new EmojiFontData(typeface, MetadataParser.parse(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock, and a callback that is now null gets no
            // result.
            synchronized (loader.d) {
                LoaderCallback callback = loader.h;
                if (callback != null) {
                    callback.onLoaded(fontData);
                }
            }
            loader.b();
        } catch (Throwable e) {
            synchronized (loader.d) {
                LoaderCallback callback = loader.h;
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
            loader.b();
        }
    }

    /**
     * Can route capture through a Bluetooth SCO headset, then starts the recorder and loops
     * reading PCM, downmixing stereo and resampling to 16 kHz, and hands bytes and a level to the
     * listener until recording stops. On each normal path, every SCO reference taken here is
     * matched by one releaseScoRef call.
     */
    private final void runScoCapture() {
        AudioRecorder recorder = (AudioRecorder) target;
        AudioRouteManager routeManager = AudioRouteManagerHolder.manager;
        routeManager.getClass();
        boolean scoRouted = false;
        // SCO is tried only when the recording strategy is 2, an AudioManager exists and Bluetooth
        // is reported connected; otherwise scoRouted stays false and startDefault is used.
        if (AppStateHolder.state.recordingStrategy == 2 && routeManager.audioManager != null && routeManager.refreshBluetoothConnected()) {
            synchronized (routeManager.routeLock) {
                if (!routeManager.scoRequested) {
                    AudioManager audioManager = routeManager.audioManager;
                    if (audioManager != null) {
                        // Mode and speakerphone state are saved only while routeDirty is false,
                        // and scoRequested stops this block from running again for later callers.
                        if (!routeManager.routeDirty) {
                            routeManager.audioMode = audioManager.getMode();
                            routeManager.speakerRequested = routeManager.audioManager.isSpeakerphoneOn();
                        }
                        routeManager.scoRequested = true;
                    }
                }
                // scoRefCount counts the captures sharing the route; the first reference, taking
                // the count from 0 to 1, resets scoRetryCount.
                int refCount = routeManager.scoRefCount;
                if (refCount == 0) {
                    routeManager.scoRetryCount = 0;
                }
                routeManager.scoRefCount = refCount + 1;
                routeManager.scoStarted = true;
                routeManager.scoReleasing = false;
            }
            synchronized (routeManager.routeLock) {
                routeManager.requestScoRoute(false);
            }
            long start = SystemClock.elapsedRealtime();
            boolean retried = false;
            // wait up to 4 s for the SCO route, asking once more after 1.2 s
            while (SystemClock.elapsedRealtime() - start < 4000L && routeManager.scoStarted && routeManager.refreshBluetoothConnected()) {
                // The route counts as ready only when SCO is active and an SCO input device is
                // found.
                if (routeManager.isScoRouteActive() && routeManager.findScoInputDevice() != null) {
                    routeManager.scoConnected = true;
                    routeManager.applyCommunicationMode();
                    AudioTrack track = null;
                    int bufferSize = 0;
                    synchronized (routeManager.routeLock) {
                        // A voice-call AudioTrack (16 kHz, mono, 16-bit PCM, streaming) is created
                        // only while no playback is active and no SCO player exists.
                        if (!routeManager.playbackActive && routeManager.scoPlayer == null) {
                            int minBufferSize = AudioTrack.getMinBufferSize(16000, 4, 2);
                            if (minBufferSize <= 0) {
                                FileLogger.error("AudioSourceManager", "无法创建 SCO 通话输出，缓冲区大小=" + minBufferSize);
                            } else {
                                // The buffer is at least 6400 bytes, which at 16000 two-byte mono
                                // samples per second is 200 ms.
                                bufferSize = Math.max(minBufferSize, 6400);
                                AudioTrack player = new AudioTrack(0, 16000, 4, 2, bufferSize, 1);
                                // State 1 is AudioTrack.STATE_INITIALIZED; a track that fails to
                                // initialise is released at once and is not stored.
                                if (player.getState() != 1) {
                                    player.release();
                                    FileLogger.error("AudioSourceManager", "SCO 通话输出初始化失败");
                                } else {
                                    routeManager.scoPlayer = player;
                                    routeManager.playbackActive = true;
                                    track = player;
                                }
                            }
                        }
                    }
                    // play() and the executor task run outside the lock; if either throws,
                    // stopScoPlayback is called.
                    if (track != null) {
                        try {
                            track.play();
                            routeManager.executor.execute(new RunnableTask(routeManager, track, bufferSize, 6));
                            FileLogger.info("AudioSourceManager", "SCO 双向通话保持输出已启动");
                        } catch (RuntimeException re) {
                            FileLogger.error("AudioSourceManager", "启动 SCO 通话输出失败: " + re.getMessage());
                            routeManager.stopScoPlayback();
                        }
                    }
                    FileLogger.info("AudioSourceManager", "SCO recording route ready");
                    scoRouted = true;
                    break;
                }
                // The second request passes true and is made at most once, guarded by retried.
                if (!retried && SystemClock.elapsedRealtime() - start >= 1200L) {
                    synchronized (routeManager.routeLock) {
                        routeManager.requestScoRoute(true);
                        retried = true;
                    }
                }
                SystemClock.sleep(80L);
            }
            // On timeout the reference taken above is released and capture goes on without SCO.
            if (!scoRouted) {
                FileLogger.error("AudioSourceManager", "SCO route timeout, falling back to phone microphone");
                routeManager.releaseScoRef();
            }
        }
        // If recording stopped while the route was awaited, nothing is captured and only the SCO
        // reference is given back.
        if (!recorder.recording) {
            if (scoRouted) {
                AudioRouteManagerHolder.manager.releaseScoRef();
            }
        } else {
            // Any AudioRecord the recorder already holds is released and cleared before the SCO
            // start.
            if (scoRouted) {
                AudioRecord record = recorder.audioRecord;
                if (record != null) {
                    AudioRecorder.releaseRecord(record);
                    recorder.audioRecord = null;
                }
            }
            AudioConfig2 audioConfig;
            // startSco(false) is tried first; if it returns null while still recording, it is
            // tried again with true.
            if (scoRouted) {
                audioConfig = recorder.startSco(false);
                if (audioConfig == null && recorder.recording) {
                    FileLogger.error("AudioRecordUtil", "SCO capture was not routed to headset, retry with pinned input device");
                    audioConfig = recorder.startSco(true);
                }
            } else {
                audioConfig = recorder.startDefault();
            }
            // If the SCO starts fail, the reference is dropped and startDefault is used, with
            // scoRouted cleared so the cleanup below does not release it a second time.
            if (audioConfig == null && scoRouted) {
                AudioRouteManagerHolder.manager.releaseScoRef();
                audioConfig = recorder.startDefault();
                scoRouted = false;
            }
            // With no config at all, recording is marked stopped and the listener gets onStopped
            // without ever getting onStarted.
            if (audioConfig == null) {
                recorder.recording = false;
                if (scoRouted) {
                    AudioRouteManagerHolder.manager.releaseScoRef();
                }
                AudioCaptureListener listener = recorder.listener;
                if (listener != null) {
                    listener.onStopped();
                }
            } else {
                // Buffer sizes in shorts, for example: byteCount 3200 gives max 1600; stereo input
                // gets 800 mono samples; at 48000 Hz the 16 kHz buffer needs ceil(800 * 16000 /
                // 48000) = 267, plus 2 spare, so 269.
                int max = Math.max(1, audioConfig.byteCount / 2);
                short[] captureBuffer = new short[max];
                short[] stereoBuffer;
                if (audioConfig.stereo) {
                    stereoBuffer = new short[Math.max(1, max / 2)];
                } else {
                    stereoBuffer = null;
                }
                int monoSize = stereoBuffer == null ? max : stereoBuffer.length;
                int inputRate = audioConfig.sampleRate;
                short[] resampleBuffer;
                if (inputRate == 16000) {
                    resampleBuffer = null;
                } else {
                    int sampleCount;
                    // A size or rate of zero or less gives 0 samples and so a buffer of 2.
                    if (monoSize > 0 && inputRate > 0) {
                        sampleCount = (int) Math.ceil((double) monoSize * 16000 / inputRate);
                    } else {
                        sampleCount = 0;
                    }
                    resampleBuffer = new short[Math.max(1, sampleCount + 2)];
                }
                try {
                    // onStarted is called inside the try, so an exception from it still runs the
                    // cleanup in finally.
                    AudioCaptureListener listener = recorder.listener;
                    if (listener != null) {
                        listener.onStarted();
                    }
                    while (recorder.recording) {
                        // The record is read again on each pass, and a null record ends the loop.
                        AudioRecord record = recorder.audioRecord;
                        if (record == null) {
                            break;
                        }
                        int readLen = record.read(captureBuffer, 0, max);
                        // A failed read (an error code) is logged and ends the loop; the finally
                        // block below releases the record and reports onStopped.
                        if (readLen < 0) {
                            FileLogger.error("AudioRecordUtil", "AudioRecord read failed: " + readLen);
                            break;
                        }
                        short[] source;
                        // Stereo reads are downmixed into stereoBuffer, and any rate other than
                        // 16000 is resampled into resampleBuffer; readLen becomes the sample count
                        // each step returns.
                        if (audioConfig.stereo) {
                            readLen = AppUtils.downmixStereoToMono(captureBuffer, readLen, stereoBuffer);
                            source = stereoBuffer;
                        } else {
                            source = captureBuffer;
                        }
                        int sampleRate = audioConfig.sampleRate;
                        if (sampleRate != 16000) {
                            readLen = AppUtils.resamplePcm(source, readLen, sampleRate, resampleBuffer);
                            source = resampleBuffer;
                        }
                        // Zero samples after conversion skip the level and listener step, which
                        // also avoids dividing by zero.
                        if (readLen == 0) {
                            continue;
                        }
                        // The level is 10 times log10 of the mean square sample: 160 samples all
                        // at 100 give a mean square of 10000 and a level of 40, while silence
                        // (energy 0) gives negative infinity.
                        long energy = 0L;
                        for (int index = 0; index < readLen; index++) {
                            long sample = source[index];
                            energy += sample * sample;
                        }
                        double level = Math.log10((double) energy / readLen) * 10.0;
                        AudioCaptureListener current = recorder.listener;
                        if (current != null) {
                            // onAudio gets the byte length, two bytes per sample, and the samples
                            // turned into bytes by AppUtils.shortsToBytes.
                            current.onAudio(readLen * 2, AppUtils.shortsToBytes(source, readLen));
                            recorder.listener.onLevel(level);
                        }
                    }
                } catch (RuntimeException re) {
                    // Only RuntimeException is caught; it is logged and capture ends through the
                    // finally.
                    FileLogger.error("AudioRecordUtil", "Recording loop failed: " + re.getMessage());
                } finally {
                    // Cleanup runs on every exit from the loop: recording is cleared, the record
                    // is stopped and released, the SCO reference is given back if one was used,
                    // and onStopped is reported.
                    recorder.recording = false;
                    try {
                        AudioRecord record = recorder.audioRecord;
                        if (record != null) {
                            record.stop();
                            recorder.audioRecord.release();
                        }
                    } catch (IllegalStateException e) {
                        // An IllegalStateException from stop or release is only logged at debug
                        // level, and the field is still cleared.
                        FileLogger.debug("AudioRecordUtil", "release error");
                    }
                    recorder.audioRecord = null;
                    if (scoRouted) {
                        AudioRouteManagerHolder.manager.releaseScoRef();
                    }
                    AudioCaptureListener listener = recorder.listener;
                    if (listener != null) {
                        listener.onStopped();
                    }
                }
            }
        }
    }

    /**
     * target is cast to the type each case expects, so a target of another type throws
     * ClassCastException.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    ((LoadingDialogFragment) target).showMessage();
                    return;
                }
            case 1:
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 2:
                {
                    androidx.activity.j_2 executor = (androidx.activity.j_2) target;
                    // The pending runnable is run once and then cleared.
                    Runnable pending = executor.b;
                    if (pending != null) {
                        pending.run();
                        executor.b = null;
                    }
                    return;
                }
            case 3:
                androidx.activity.k_2.a((androidx.activity.k_2) target);
                return;
            case 4:
                {
                    androidx.camera.lifecycle.d_2 provider = (androidx.camera.lifecycle.d_2) target;
                    provider.e();
                    androidx.camera.lifecycle.e_2 repository = (androidx.camera.lifecycle.e_2) provider.d;
                    Set keys = (HashSet) provider.h_2;
                    synchronized (repository.a) {
                        // The pass covers the keys in provider.h_2, or every key in repository.b
                        // when that set is null; keys missing from the map are skipped, and the
                        // whole walk holds the lock on repository.a.
                        for (Iterator iterator = (keys == null ? repository.b.keySet() : keys).iterator(); iterator.hasNext();) {
                            androidx.camera.lifecycle.a_2 key = (androidx.camera.lifecycle.a_2) iterator.next();
                            if (repository.b.containsKey(key)) {
                                repository.j((LifecycleCamera) repository.b.get(key));
                            }
                        }
                    }
                    return;
                }
            case 5:
                loadEmojiFonts();
                return;
            case 6:
                {
                    androidx.lifecycle.g0_2 owner = (androidx.lifecycle.g0_2) target;
                    androidx.lifecycle.v_2 registry = owner.f;
                    // ON_STOP needs owner.a at zero and owner.c set, and the first branch sets c,
                    // so in one run a stop can follow the pause it just sent.
                    if (owner.b == 0) {
                        owner.c = true;
                        registry.e(androidx.lifecycle.m_2.ON_PAUSE);
                    }
                    if (owner.a == 0 && owner.c) {
                        registry.e(androidx.lifecycle.m_2.ON_STOP);
                        owner.d = true;
                    }
                    return;
                }
            // getClass() here only forces a null check: a null value throws NullPointerException,
            // and otherwise nothing happens.
            case 7:
                ((PendingValue) ((FeedbackHolder) target).value).getClass();
                return;
            case 8:
                ((GamingMonitorWindow) target).refresh();
                return;
            case 9:
                ((ResultSink) target).onComplete();
                return;
            case 10:
                runScoCapture();
                return;
            case 11:
                {
                    PlayerController controller = (PlayerController) target;
                    // Re-prepares the player from controller.dataSource; nothing happens once it
                    // is released or when there is no player.
                    if (!controller.released) {
                        MediaPlayer player = controller.player;
                        if (player != null) {
                            Exception failure;
                            try {
                                player.reset();
                                File file = new File(controller.dataSource);
                                FileLogger.debug("MediaPlayerUtil", "rePrepare data source: exists=" + file.exists()
                                        + ", size=" + (file.exists() ? file.length() : 0L)
                                        + ", path=" + controller.dataSource);
                                // A regular file is opened and passed as a file descriptor, and
                                // the stream closes right after setDataSource; any other value is
                                // passed as a path or URI string.
                                if (file.isFile()) {
                                    try (FileInputStream stream = new FileInputStream(file)) {
                                        controller.player.setDataSource(stream.getFD());
                                    }
                                } else {
                                    controller.player.setDataSource(controller.dataSource);
                                }
                                controller.player.prepareAsync();
                                return;
                            } catch (Exception e) {
                                failure = e;
                            }
                            // The failure is posted to the main thread as a RunnableTask holding
                            // the current generation and the exception.
                            int generation = controller.generation.get();
                            controller.runOnMainThread(new RunnableTask(controller, generation, failure, 1));
                        }
                    }
                    return;
                }
            case 12:
                {
                    com.airbnb.lottie.e0_2 task = (com.airbnb.lottie.e0_2) target;
                    com.airbnb.lottie.c0_2 lottieResult = task.d;
                    // A result with a non-null value goes to the success listeners, and otherwise
                    // its error goes to the failure listeners; each list is copied under the task
                    // lock, and the listeners run while that lock is still held. A null result
                    // does nothing.
                    if (lottieResult != null) {
                        Object value = lottieResult.a;
                        int index = 0;
                        if (value != null) {
                            synchronized (task) {
                                ArrayList successListeners = new ArrayList<>(task.a);
                                int size = successListeners.size();
                                while (index < size) {
                                    Object listener = successListeners.get(index);
                                    index++;
                                    ((com.airbnb.lottie.a0_2) listener).onResult(value);
                                }
                            }
                        } else {
                            Throwable error = lottieResult.b;
                            synchronized (task) {
                                ArrayList failureListeners = new ArrayList<>(task.b);
                                // With no failure listeners the error is only logged as a warning.
                                if (failureListeners.isEmpty()) {
                                    WarningLogger.warning("Lottie encountered an error but no failure listener was added:", error);
                                } else {
                                    int size = failureListeners.size();
                                    while (index < size) {
                                        Object listener = failureListeners.get(index);
                                        index++;
                                        ((com.airbnb.lottie.a0_2) listener).onResult(error);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 13:
                ((OtaManager) target).a();
                return;
            case 14:
                ((com.google.android.material.textfield.c_2) target).s(true);
                return;
            case 15:
                {
                    com.google.android.material.textfield.i_2 endIcon = (com.google.android.material.textfield.i_2) target;
                    // The end icon state is matched to whether the dropdown popup is showing now,
                    // and that value is stored in m.
                    boolean isPopupShowing = endIcon.h.isPopupShowing();
                    endIcon.s(isPopupShowing);
                    endIcon.m = isPopupShowing;
                    return;
                }
            case 16:
                ((TextInputLayout) target).getEditText().requestLayout();
                return;
            case 17:
                ((com.google.android.material.timepicker.e_2) target).n();
                return;
            case 18:
                ((CreateFileTask) target).c();
                return;
            case 19:
                GalvozoDevice.runPendingTask((GalvozoDevice) target);
                return;
            case 20:
                {
                    CameraStateTask stateTask = (CameraStateTask) target;
                    if (stateTask.camera.state == 4 || stateTask.camera.state == 5) {
                        stateTask.camera.close(false);
                    }
                    return;
                }
            case 21:
                {
                    CallbackHolder holder = (CallbackHolder) target;
                    if (((CameraController) holder.target).state == 10) {
                        ((CameraController) holder.target).retryOpen();
                    }
                    return;
                }
            // Under the Future contract, cancel(true) may interrupt the task if it is running.
            case 22:
                ((PendingFuture) target).cancel(true);
                return;
            case 23:
                {
                    SheetSettler settler = (SheetSettler) target;
                    // posted is cleared first so a new settle step can be posted. The behaviour's
                    // drag helper and internal state setter are private: while it is still
                    // settling (state 2), its public setState settles it on to the target state.
                    settler.posted = false;
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settler.behavior;
                    if (sideSheetBehavior.getState() == SideSheetBehavior.STATE_SETTLING) {
                        sideSheetBehavior.setState(settler.targetState);
                    }
                    return;
                }
            case 24:
                {
                    CoroutineWorker worker = (CoroutineWorker) target;
                    // A stopped worker's coroutine is cancelled: the worker's own (final, public)
                    // onStopped cancels its result future, whose cancellation ends the job.
                    if (worker.isStopped()) {
                        worker.onStopped();
                    }
                    return;
                }
            case 25:
                ((ScheduledFuture) target).cancel(true);
                return;
            case 26:
                ((Callback) target).complete(null);
                return;
            case 27:
                {
                    ExoTask task = (ExoTask) target;
                    // Delivery runs on this thread, and markProcessed(true) in the finally marks
                    // the message handled even when delivery throws.
                    try {
                        // takes the message lock once before delivery
                        synchronized (task) {
                        }
                        try {
                            task.target.deliver(task.type, task.payload);
                        } finally {
                            task.markProcessed(true);
                        }
                        return;
                    } catch (PlayerError error) {
                        PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                        throw new RuntimeException(error);
                    }
                }
            case 28:
                ((PlayerJob) target).execute();
                return;
            default:
                {
                    // Recreates the Activity unless it is finishing: from API 28 plain recreate()
                    // is used, and below that the reflective hooks in RecreateHelper are tried
                    // first.
                    Activity activity = (Activity) target;
                    if (!activity.isFinishing()) {
                        Handler handler = RecreateHelper.mainHandler;
                        Method method = RecreateHelper.relaunchMethod;
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 28) {
                            activity.recreate();
                        } else {
                            recreate: {
                                // The hook path needs the relaunch method on API 26 and 27 and at
                                // least one stop hook at any level; otherwise plain recreate() is
                                // used.
                                if ((sdkInt != 26 && sdkInt != 27 || method != null)
                                        && (RecreateHelper.stopHook != null || RecreateHelper.legacyStopHook != null)) {
                                    try {
                                        // The activity's token and main thread are read by
                                        // reflection, and either one being null falls back to
                                        // plain recreate().
                                        Object tokenObject = RecreateHelper.tokenField.get(activity);
                                        if (tokenObject == null) {
                                            break recreate;
                                        }
                                        Object mainThread = RecreateHelper.mainThreadField.get(activity);
                                        if (mainThread == null) {
                                            break recreate;
                                        }
                                        Application application = activity.getApplication();
                                        RecreateCallback callback = new RecreateCallback(activity);
                                        // A RecreateCallback is registered on the Application, and
                                        // a kind-9 HandlerTask holding it and the token is posted
                                        // to the main handler before the recreate.
                                        application.registerActivityLifecycleCallbacks(callback);
                                        handler.post(new HandlerTask(9, callback, tokenObject, false));
                                        // API 26 and 27 relaunch through the reflected method with
                                        // fixed arguments (the token, zero, false and nulls);
                                        // other levels call recreate().
                                        boolean needsRelaunch = sdkInt == 26 || sdkInt == 27;
                                        try {
                                            if (needsRelaunch) {
                                                Integer zero = 0;
                                                Boolean falseValue = Boolean.FALSE;
                                                method.invoke(mainThread, tokenObject, null, null, zero, falseValue, null, null, falseValue, falseValue);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // The finally posts a kind-10 HandlerTask with the
                                            // application and callback, so it is queued whether or
                                            // not the relaunch threw.
                                            handler.post(new HandlerTask(10, application, callback, false));
                                        }
                                        return;
                                    } catch (Throwable throwable) {
                                        // any failure falls back to a plain recreate below
                                    }
                                }
                            }
                            activity.recreate();
                        }
                    }
                    return;
                }
        }
    }
}
