/*
 * Bundles many unrelated callback and helper roles into one class, where the int kind picks the
 * role and the two Object slots, primary and secondary, hold the objects that role works on. Each
 * constructor sets kind and fills the slots, and each interface method casts the slots to the
 * types its role expects. The roles cover a SQL query with bind arguments, a camera capture result
 * read as enums, HTTP callbacks for summary, mind-map and transcription requests, license
 * activation results, typeface loading, caption track setup, frame size edits and a lookup of
 * transport backends. The static applicationContext is set once by initAppContext and read by
 * buildUserAgent for system info and error reports.
 */
package app.dispatch;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CaptureResult;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.y0_2;
import androidx.work.impl.WorkDatabase_Impl;

import http.Call;
import retrofit2.CallAdapter;
import api.ExecutorCallAdapter;
import http.HttpCallback;
import http.HttpResponse;

import app.assistant.AiAuthHelper;
import app.assistant.AuthResultListener;
import app.auth.AuthListener;
import app.assistant.TaskDispatcher;

import binding.ViewBinding;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import camera.AeState;
import camera.AfState;
import camera.AwbState;
import camera.TagBundle;

import capture.CaptureInfo;

import app.chat.ChatImageBinding;

import com.google.android.exoplayer2.util.Assertions;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.exoplayer2.Format;
import com.calralix.audio.R;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.MsFastTranscriptionResponse;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.WebActivity;

import common.PermissionManager;
import app.core2.ViewLog;

import com.google.common.util.concurrent.FutureCallback;
import app.task2.TaskRunnable;

import analytics.stats.DefaultConfig;

import db.DatabaseWrapper;

import defaults.DefaultValues;

import device.DeviceInfo;

import app.task.ActionDispatcher;
import app.task.DialogCallback;
import app.task.PermissionsDialog;

import edit.EditableFactoryHolder;
import edit.TextWatcherAdapter;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;

import font.TypefaceResult;

import okhttp3.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import json.JsonStringEscapes;

import app.ui.listeners.CallTransSummaryCallbacks;
import app.ui.listeners.RecordSummaryListener2;

import app.logging.LogUtil;


import app.task3.CameraTextureHolder;

import analytics.errors.ErrorReporter;

import app.config2.AuthCallback;
import app.config2.AuthManager;
import app.config2.FeatureRepository;
import app.config2.LicenseManagerHolder;
import app.config2.LicenseView;
import app.config2.RepositoryHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;

import app.speech2.RaasrTranscriptionModel;
import app.speech2.RecognitionTask;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import system.SystemInfo;

import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;

import app.util3.AppUtils;
import app.util3.FileLogger;

import app.chat2.AudioRecordListResultHandler;
import app.chat2.CallTransSummaryViewModel;
import app.chat2.TaskState2;
import app.chat2.RecordDetailViewModel;
import app.chat2.RecordSaveViewModel;
import app.chat2.TaskStatus;

import app.voice2.VoiceCallbackHandler;

/**
 * Calling a method that belongs to another kind fails with a ClassCastException, because the casts
 * on primary and secondary no longer match what the constructor stored.
 */
public final class CallbackDispatcher implements CaptureInfo, HttpCallback, CallAdapter, ViewBinding, DialogCallback,
        AuthCallback, CancellationSignal.OnCancelListener, FutureCallback, SupportSQLiteQuery, app.task.OnItemSelectListener {
    /**
     * Holds the application context, never an activity. The first non-null context passed to
     * initAppContext wins, and buildUserAgent reads it.
     */
    public static Context applicationContext;
    // Selects which of the roles below this instance plays.
    public int kind;
    /**
     * First role slot. Its type depends on kind: for example the SQL string for kind 24, the
     * Context for kind 29, the format list for kind 28 and the layout params for kind 15.
     */
    public Object primary;
    /**
     * Second role slot. For kind 24 it holds the bind arguments (possibly null), for kind 28 the
     * track array, and for kind 29 it starts null and later caches the backend map.
     */
    public Object secondary;
    /**
     * Kind 15 keeps the frame's layout params in primary so setWidthPx and setHeightPx can edit
     * the same object and apply it again. The frame's params must be MarginLayoutParams, or the
     * cast fails.
     */
    public CallbackDispatcher(FrameLayout frameLayout) {
        this.kind = 15;
        this.secondary = frameLayout;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        this.primary = layoutParams;
        // Only LinearLayout params carry a gravity field, so other margin params are left as they
        // are.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            // Gravity.START
            ((LinearLayout.LayoutParams) layoutParams).gravity = 8388611;
        }
    }
    private void resetFirst() {
    }
    private void resetSecond() {
    }
    // Writes the low 32 bits of the value in big-endian order.
    public static void writeLongBytes(DataOutputStream stream, long value) throws IOException {
        // The cast binds before the mask, so each byte is taken from the shifted value. Example:
        // 0x100000102 gives bytes 00 00 01 02, and bit 32 is dropped.
        stream.writeByte((int) (value >>> 24) & 255);
        stream.writeByte((int) (value >>> 16) & 255);
        stream.writeByte((int) (value >>> 8) & 255);
        stream.writeByte((int) (value & 255));
    }
    /**
     * Kind 0 keeps the database in primary and a DatabaseWrapper built over it in secondary. The 6
     * and false are passed through unchanged.
     */
    public CallbackDispatcher(final WorkDatabase_Impl database) {
        kind = 0;
        primary = database;
        secondary = new DatabaseWrapper(database, 6, false);
    }
    /**
     * Passes null arguments, so getArgCount reports 0 and bindTo binds nothing.
     */
    public CallbackDispatcher(final String query) {
        this(query, null);
    }
    /**
     * The one-argument form leaves secondary null. bindTo passes it to the binder as it is.
     */
    public CallbackDispatcher(final String query, final Object[] args) {
        kind = 24;
        primary = query;
        secondary = args;
    }
    /**
     * Kind 14 leaves both slots null, kind 10 gets two empty lists, kind 6 two Rects and kind 5
     * the DefaultValues pair. Any other kind gets a byte buffer in primary wrapped by a
     * DataOutputStream in secondary.
     */
    public CallbackDispatcher(final int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                // 512 is only the starting capacity; the stream grows, and bytes written through
                // secondary collect in primary.
                ByteArrayOutputStream baos = new ByteArrayOutputStream(512);
                primary = baos;
                secondary = new DataOutputStream(baos);
                break;
            }
            case 14:
                break;
            case 10:
                primary = new ArrayList();
                secondary = new ArrayList();
                break;
            case 6: {
                primary = new Rect();
                secondary = new Rect();
                break;
            }
            case 5:
                primary = DefaultValues.DEFAULT_FIRST;
                secondary = DefaultValues.DEFAULT_SECOND;
                break;
        }
    }
    /**
     * Shares kind 3 with the (int, Object) constructor; the two differ in what primary holds. Only
     * type and parameters are kept.
     */
    public CallbackDispatcher(final String type, final String[] parameters, final String fileName) {
        kind = 3;
        primary = type;
        secondary = parameters;
    }
    /**
     * The track array has one slot per format, in list order, and stays empty until buildCaptions
     * fills it.
     */
    public CallbackDispatcher(final List formats) {
        kind = 28;
        primary = formats;
        secondary = new TrackOutput[formats.size()];
    }
    /**
     * A null secondary tells findBackend the backend map has not been loaded yet.
     */
    public CallbackDispatcher(Context context) {
        kind = 29;
        secondary = null;
        primary = context;
    }
    /**
     * The argument order puts secondary before primary, the reverse of the next constructor. The
     * boolean is not stored.
     */
    public CallbackDispatcher(final int kind, final Object secondary, final Object primary, final boolean agent) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }
    public CallbackDispatcher(final Object primary, final int kind, final Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
    /** Kind 3: the language selector's lists (primary is the dialog). */
    public CallbackDispatcher(final int kind, final Object primary) {
        this.kind = kind;
        this.primary = primary;
    }

    /**
     * Kind 3: the tapped language becomes the selector's choice, and only the languages with its
     * code stay marked in both lists.
     */
    @Override
    public void onItemSelected(app.voice.LanguageItem item) {
        app.task.LanguageSelectorDialog dialog = (app.task.LanguageSelectorDialog) primary;
        dialog.selectedLanguage = item;
        // A tapped item with a null code unmarks every language, because the check needs a
        // non-null code on the tapped item.
        for (app.voice.LanguageItem language : dialog.languages) {
            language.selected = item.code != null && item.code.equals(language.code);
        }
        // Both adapters are refreshed, so the search results and the full list show the same
        // marks.
        dialog.searchAdapter.notifyDataSetChanged();
        dialog.allAdapter.notifyDataSetChanged();
    }

    /**
     * Kind 13 stores the crypto info next to a fresh Pattern with both block counts at zero.
     */
    public CallbackDispatcher(final MediaCodec.CryptoInfo info) {
        kind = 13;
        primary = info;
        secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }
    public CallbackDispatcher(final EditText editText) {
        kind = 7;
        primary = editText;
        TextWatcherAdapter watcher = new TextWatcherAdapter(editText);
        secondary = watcher;
        // The watcher is registered on the EditText before the shared factory is set below.
        editText.addTextChangedListener(watcher);
        // Lazily creates the shared editable factory once.
        if (EditableFactoryHolder.factory == null) {
            Object lock;
            lock = EditableFactoryHolder.lock;
            // The second null check inside the lock stops two threads that both saw null from each
            // building and publishing its own factory.
            synchronized (lock) {
                if (EditableFactoryHolder.factory == null) {
                    EditableFactoryHolder holder = new EditableFactoryHolder();

                    try {
                        // Loading with initialize set to false does not run the class's static
                        // initializers. If the lookup throws, changeWatcher stays unset and the
                        // factory is still published.
                        EditableFactoryHolder.changeWatcher = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactoryHolder.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }

                    // The factory is published only after the changeWatcher lookup, so readers
                    // that see a non-null factory also see that lookup's result.
                    EditableFactoryHolder.factory = holder;
                }
            }
        }

        // setEditableFactory decides how the EditText creates its Editable when its text is set,
        // so every EditText built this way shares one factory.
        editText.setEditableFactory(EditableFactoryHolder.factory);
    }
    public static void initAppContext(Context context) {
        // Later calls never replace an existing context, and a null argument is ignored.
        if (applicationContext == null && context != null) {
            applicationContext = context.getApplicationContext();
        }

        CallbackDispatcher config = DefaultConfig.DEFAULT_CONFIG;
    }
    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        // Room binds each argument to the placeholder at its array index plus one, since SQLite
        // positions start at 1.
        SimpleSQLiteQuery.bind(statement, (Object[]) this.secondary);
    }
    @Override
    public int getArgCount() {
        // A null argument array counts as zero arguments rather than failing on length.
        return this.secondary == null ? 0 : ((Object[]) this.secondary).length;
    }
    /**
     * Builds one caption track per format, in list order, into the slot with the same index. The
     * id generator makes a new id before every track. When the format has no id, the generator's
     * formatId is used.
     */
    public void buildCaptions(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        TrackOutput[] outputs = (TrackOutput[]) this.secondary;
        int index = 0;

        while (index < outputs.length) {
            // A new id is generated before each track, so no two caption tracks share an id.
            idGenerator.generateNewId();
            // 3 is ExoPlayer's text track type, which matches the caption formats checked below.
            TrackOutput output = extractorOutput.track(idGenerator.getTrackId(), 3);
            Format format = (Format) ((List) this.primary).get(index);
            String mimeType = format.sampleMimeType;
            boolean supported;
            // Only CEA-608 and CEA-708 caption types pass. Any other type makes
            // Assertions.checkArgument reject the call with this message.
            if (!"application/cea-608".equals(mimeType) && !"application/cea-708".equals(mimeType)) {
                supported = false;
            } else {
                supported = true;
            }

            StringBuilder message = new StringBuilder("Invalid closed caption mime type provided: ");
            message.append(mimeType);
            Assertions.checkArgument(supported, message.toString());
            // An id already set on the format is kept. Only a format without one takes the id just
            // generated.
            String existingId = format.id;
            String id;

            if (existingId == null) {
                id = idGenerator.getFormatId();
            } else {
                id = existingId;
            }

            // Only the id, MIME type, selection flags, language, accessibility channel and init
            // data are copied. Every other field of the new format keeps its builder default.
            Format captionFormat = new Format.Builder()
                    .setId(id)
                    .setSampleMimeType(mimeType)
                    .setSelectionFlags(format.selectionFlags)
                    .setLanguage(format.language)
                    .setAccessibilityChannel(format.accessibilityChannel)
                    .setInitializationData(format.initializationData)
                    .build();
            output.format(captionFormat);
            // The track goes into the slot with the same index as its format, so the track for
            // format i is outputs[i].
            outputs[index] = output;
            ++index;
        }

    }
    public void buildUserAgent(String source) {
        // A source without an underscore makes substring throw before either try block, so the
        // exception reaches the caller instead of the error reporter.
        String prefix = source.substring(0, source.indexOf('_'));
        try {
            // Example: source "ab==1.0&=cd&&x_y" gives the prefix "ab==1.0&=cd&&x" and the first
            // part "ab==1.0&=cd", which splits into the tokens "ab==1.0" and "cd".
            String firstPart = prefix.split("&&")[0];
            if (!TextUtils.isEmpty(firstPart)) {
                String[] tokens = firstPart.split("&=");
                StringBuilder builder = new StringBuilder();
                builder.append("ut/");
                int index = 0;

                while (true) {
                    int count = tokens.length;
                    if (index >= count) {
                        break;
                    }

                    String token = tokens[index];
                    if (!TextUtils.isEmpty(token)) {
                        // Only the first two characters of each token count, and a trailing "=" is
                        // removed. "ab==1.0" and "cd" give "ab" and "cd", "a=b" gives "a", and the
                        // example yields "ut/abcd". A one-character token makes substring throw,
                        // which the catch reports.
                        String head = token.substring(0, 2);
                        String shortened;
                        if (head.endsWith("=")) {
                            shortened = head.replace("=", "");
                        } else {
                            shortened = head;
                        }

                        builder.append(shortened);
                    }

                    ++index;
                }

                // secondary is set only when the first part is non-empty. Otherwise it keeps its
                // earlier value.
                this.secondary = builder.toString();
            }
        } catch (Throwable e) {
            // Errors are reported, not rethrown, so the second block below still runs and can set
            // primary even when this one failed.
            ErrorReporter.report(applicationContext, e);
        }

        try {
            // replaceAll treats its patterns as regexes, but these contain no special characters.
            // The example prefix becomes "ab/1.0 cd x", and the agent string is "ab/1.0 cd
            // x/Android " followed by the formatted system version.
            String product = prefix.replaceAll("&=", " ").replaceAll("&&", " ").replaceAll("==", "/");
            StringBuilder agent = new StringBuilder();
            agent.append(product);
            agent.append("/Android ");
            agent.append(DeviceInfo.formatVersion(SystemInfo.getSystemInfo(applicationContext)));
            this.primary = agent.toString();
        } catch (Throwable e) {
            ErrorReporter.report(applicationContext, e);
        }

    }
    // Encodes each name as a quoted JSON string, drops the opening quote and keeps the remaining bytes.
    public static CallbackDispatcher quoteStrings(String... names) {
        try {
            ByteString[] quoted = new ByteString[names.length];
            Buffer buffer = new Buffer();
            int index = 0;

            while (index < names.length) {
                String name = names[index];
                // The table is indexed by ASCII character code, and a null entry means that
                // character is written unchanged.
                String[] replacements = JsonStringEscapes.replacements;
                buffer.writeByte(34);
                int length = name.length();
                int start = 0;
                for (int pos = 0; pos < length; pos++) {
                    char ch = name.charAt(pos);
                    String replacement;
                    // Characters at or above 0x80 pass through unchanged, except U+2028 and
                    // U+2029, which are escaped.
                    if (ch < '\u0080') {
                        replacement = replacements[ch];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (ch == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (ch != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    // The unescaped run since the last replacement is copied first. start then
                    // moves past the escaped character.
                    if (start < pos) {
                        buffer.writeUtf8(name, start, pos);
                    }
                    buffer.writeUtf8(replacement);
                    start = pos + 1;
                }
                if (start < length) {
                    buffer.writeUtf8(name, start, length);
                }
                buffer.writeByte(34);
                // Reading one byte drops the opening quote, so "ab" is stored as the bytes ab
                // followed by a closing quote.
                buffer.readByte();
                // readByteString drains the buffer, so the next name starts from an empty buffer.
                quoted[index] = buffer.readByteString();
                ++index;
            }
            // The Options keep the order of names, so option i matches names[i]. primary gets a
            // clone of the names array, so later changes to the caller's array do not reach it.
            return new CallbackDispatcher((String[]) names.clone(), 4, Options.of(quoted));
        } catch (IOException e) {
            // The Buffer works only in memory, so the checked IOException is not expected and is
            // wrapped as an AssertionError.
            throw new AssertionError(e);
        }
    }
    @Override
    public Object adapt(retrofit2.Call callback) {
        Executor executor = (Executor) secondary;
        // A null executor returns the call unchanged. Otherwise the call is wrapped in an
        // ExecutorCallAdapter together with that executor.
        return executor == null ? callback : new ExecutorCallAdapter(executor, callback);
    }
    @Override
    public Type responseType() {
        return (Type) primary;
    }
    @Override
    public String getSql() {
        return (String) primary;
    }
    @Override
    public void onFailure(Throwable cause) {
        // Any failure of the future is treated as impossible and rethrown with its cause attached.
        throw new IllegalStateException("Future should never fail. Did it get completed by GC?", cause);
    }
    @Override
    public TagBundle getRequest() {
        return (TagBundle) primary;
    }
    @Override
    public AeState getAeState() {
        // An absent key maps to UNKNOWN without a warning. Only values outside 0 to 5 are logged.
        Integer aeState = (Integer) ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AE_STATE);

        AeState result;
        if (aeState == null) {
            result = AeState.UNKNOWN;
        } else {
            int state = aeState;
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            if (state != 4) {
                                if (state != 5) {
                                    StringBuilder message = new StringBuilder("Undefined ae state: ");
                                    message.append(aeState);
                                    ViewLog.warn("C2CameraCaptureResult", message.toString());
                                    result = AeState.UNKNOWN;
                                } else {
                                    // 5 is Camera2's precapture state and 1 its searching state,
                                    // and both map to SEARCHING.
                                    result = AeState.SEARCHING;
                                }
                            } else {
                                result = AeState.FLASH_REQUIRED;
                            }
                        } else {
                            result = AeState.LOCKED;
                        }
                    } else {
                        result = AeState.CONVERGED;
                    }
                } else {
                    result = AeState.SEARCHING;
                }
            } else {
                result = AeState.INACTIVE;
            }
        }

        return result;
    }
    @Override
    public AfState getAfState() {
        // An absent key gives UNKNOWN. Camera2 values 1 (passive scan) and 3 (active scan) both
        // map to SCANNING, and values above 6 are logged.
        Integer afState = (Integer) ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AF_STATE);

        AfState result;
        if (afState == null) {
            result = AfState.UNKNOWN;
        } else {
            result = null;
            int state = (Integer) afState.intValue();
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            if (state != 4) {
                                if (state != 5) {
                                    if (state != 6) {
                                        StringBuilder message = new StringBuilder("Undefined af state: ");
                                        message.append(afState);
                                        ViewLog.warn("C2CameraCaptureResult", message.toString());
                                        result = AfState.UNKNOWN;
                                    } else {
                                        result = AfState.PASSIVE_NOT_FOCUSED;
                                    }
                                } else {
                                    result = AfState.LOCKED_NOT_FOCUSED;
                                }
                            } else {
                                result = AfState.LOCKED_FOCUSED;
                            }
                        } else {
                            result = AfState.SCANNING;
                        }
                    } else {
                        result = AfState.PASSIVE_FOCUSED;
                    }
                } else {
                    result = AfState.SCANNING;
                }
            } else {
                result = AfState.INACTIVE;
            }
        }

        return result;
    }
    @Override
    public AwbState getAwbState() {
        // 1 is Camera2's searching value and maps to METERING here. An absent key gives UNKNOWN,
        // and values above 3 are logged.
        Integer awbState = (Integer) ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AWB_STATE);

        AwbState result;
        if (awbState == null) {
            result = AwbState.UNKNOWN;
        } else {
            result = null;
            int state = (Integer) awbState.intValue();
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            StringBuilder message = new StringBuilder("Undefined awb state: ");
                            message.append(awbState);
                            ViewLog.warn("C2CameraCaptureResult", message.toString());
                            result = AwbState.UNKNOWN;
                        } else {
                            result = AwbState.LOCKED;
                        }
                    } else {
                        result = AwbState.CONVERGED;
                    }
                } else {
                    result = AwbState.METERING;
                }
            } else {
                result = AwbState.INACTIVE;
            }
        }

        return result;
    }
    @Override
    public long getTimestamp() {
        // Camera2 reports this timestamp in nanoseconds. -1 marks a result without one.
        Long timestamp = (Long) ((CaptureResult) this.secondary).get(CaptureResult.SENSOR_TIMESTAMP);
        long result;
        if (timestamp == null) {
            result = -1L;
        } else {
            result = timestamp;
        }

        return result;
    }
    @Override
    public int getFlashState() {
        Integer flashState = (Integer) ((CaptureResult) this.secondary).get(CaptureResult.FLASH_STATE);
        int state;
        // The codes returned are this class's own. 1 means missing or unknown, Camera2 unavailable
        // (0) and charging (1) both give 2, ready (2) gives 3, and fired (3) or partial (4) give
        // 4.
        if (flashState == null) {
            state = 1;
        } else {
            state = flashState;
            if (state == 0) {
                state = 2;
            } else if (state == 1) {
                state = 2;
            } else if (state == 2) {
                state = 3;
            } else if (state != 3 && state != 4) {
                StringBuilder message = new StringBuilder("Undefined flash state: ");
                message.append(flashState);
                ViewLog.warn("C2CameraCaptureResult", message.toString());
                state = 1;
            } else {
                state = 4;
            }
        }

        return state;
    }
    @Override
    public CaptureResult getCaptureResult() {
        return (CaptureResult) this.secondary;
    }
    @Override
    public View getRoot() {
        View root;
        // Only kinds 16 and 17 hold a LinearLayout. Every other kind must hold a ConstraintLayout
        // in primary, or the cast fails.
        switch (this.kind) {
            case 16:
                root = (LinearLayout) this.primary;
                break;
            case 17:
                root = (LinearLayout) this.primary;
                break;
            default:
                root = (ConstraintLayout) this.primary;
                break;
        }
        return root;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 9:
                // Kind 9 marks the mind-map task FAILED before telling the listener, so observers
                // of the state see the failure first.
                LogUtil.logError(t, new StringBuilder("mindMapSummary onFailure "), "RecordSummaryViewModel");
                ((RecordDetailViewModel) this.secondary).getMindMapState().setValue(TaskState2.FAILED);
                ((RecordSummaryListener2) this.primary).showMessage("mindMapSummary onFailure");
                break;
            case 8:
                // Kind 8 does the same for the text summary, setting FAILED before the callback
                // reports the message.
                LogUtil.logError(t, new StringBuilder("textSummary onFailure "), "CallTransSummaryViewModel");
                ((CallTransSummaryViewModel) this.secondary).getSummaryState().setValue(TaskStatus.FAILED);
                ((CallTransSummaryCallbacks) this.primary).onSummaryResult("textSummary onFailure");
                break;
            default:
                ((RaasrTranscriptionModel) this.secondary).running = false;
                ((RaasrTranscriptionModel) this.secondary).currentCall = null;
                // running and currentCall are cleared first, so the model is idle whatever happens
                // next. A canceled call stops silently, and only real failures log and notify.
                if (!call.isCanceled()) {
                    FileLogger.logError("RAASRModelImplMs", "transcribe onFailure: " + t.getMessage());
                    ((RaasrTranscriptionModel) this.secondary).notifyError(AppUtils.appContext.getString(R.string.ysai_network_error));
                }
                break;
        }
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
        switch (this.kind) {
            case 9: {
                RecordDetailViewModel recordViewModel = (RecordDetailViewModel) this.secondary;
                RecordSummaryListener2 listener = (RecordSummaryListener2) this.primary;
                // On an HTTP error this branch only logs and shows a message. Unlike kind 8, it
                // leaves the mind-map state as it was.
                if (!response.raw.isSuccessful()) {
                    FileLogger.logError("RecordSummaryViewModel", "mindMapSummary response error");
                    listener.showMessage("mindMapSummary response error");
                } else {
                    IflySummaryResponse summary = (IflySummaryResponse) response.body;
                    String taskId;
                    if (summary != null && summary.getData() != null) {
                        FileLogger.logInfo("RecordSummaryViewModel", "mindMapSummary response " + summary);
                        // The response data is the task id that later polling uses.
                        taskId = (String) summary.getData();
                        if (taskId == null) {
                            FileLogger.logError("RecordSummaryViewModel", "mindMapSummary taskId error");
                            listener.showMessage("mindMapSummary taskId error");
                        } else {
                            recordViewModel.mindMapTaskId = taskId;

                            // The id is kept on the view model and also passed under a per-record
                            // key, for example "mind_map_task_id_42" for record 42. The state is
                            // set to PROCESSING before polling starts.
                            StringBuilder key = new StringBuilder("mind_map_task_id_");
                            key.append(recordViewModel.recordId);
                            com.bumptech.glide.manager.r_2.o().A(key.toString(), taskId);
                            recordViewModel.getMindMapState().setValue(TaskState2.PROCESSING);
                            listener.activity.viewModel.startMindMapPolling();
                        }
                    } else if (summary != null && 20003 == summary.getCode()) {
                        FileLogger.logError("RecordSummaryViewModel", "mindMapSummary commonResponse error");
                        listener.showMessage(AppUtils.appContext.getString(
                                R.string.ysai_record_too_short));
                    } else {
                        FileLogger.logError("RecordSummaryViewModel", "mindMapSummary commonResponse error");
                        listener.showMessage("mindMapSummary commonResponse error");
                    }
                }

                return;
            }
            case 8: {
                // Every failure path in kind 8 sets this FAILED state before calling
                // onSummaryResult.
                TaskStatus failed = TaskStatus.FAILED;
                CallTransSummaryCallbacks callbacks = (CallTransSummaryCallbacks) this.primary;
                CallTransSummaryViewModel summaryViewModel = (CallTransSummaryViewModel) this.secondary;
                if (!response.raw.isSuccessful()) {
                    FileLogger.logError("CallTransSummaryViewModel", "textSummary response error");
                    summaryViewModel.getSummaryState().setValue(failed);
                    callbacks.onSummaryResult("textSummary response error");
                } else {
                    IflySummaryResponse summary = (IflySummaryResponse) response.body;
                    String taskId;
                    if (summary != null && summary.getData() != null) {
                        FileLogger.logInfo("CallTransSummaryViewModel", "textSummary response " + summary);
                        taskId = (String) summary.getData();
                        if (taskId == null) {
                            FileLogger.logError("CallTransSummaryViewModel", "textSummary taskId error");
                            summaryViewModel.getSummaryState().setValue(failed);
                            callbacks.onSummaryResult("textSummary taskId error");
                        } else {
                            summaryViewModel.summaryTaskId = taskId;
                            // The key is built per call, for example "summary_task_id_7" for call
                            // 7. Polling is started on both the activity's view model and this
                            // view model.
                            StringBuilder key = new StringBuilder("summary_task_id_");
                            key.append(summaryViewModel.callId);
                            com.bumptech.glide.manager.r_2.o().A(key.toString(), taskId);
                            summaryViewModel.getSummaryState().setValue(TaskStatus.PROCESSING);
                            callbacks.activity.viewModel.startSummaryPolling();
                            summaryViewModel.startSummaryPolling();
                        }
                    } else {
                        FileLogger.logError("CallTransSummaryViewModel", "textSummary commonResponse error");
                        if (summary != null && 20003 == summary.getCode()) {
                            summaryViewModel.getSummaryState().setValue(failed);
                            callbacks.onSummaryResult(AppUtils.appContext.getString(R.string.ysai_record_too_short));
                        } else {
                            summaryViewModel.getSummaryState().setValue(failed);
                            callbacks.onSummaryResult("textSummary commonResponse error");
                        }
                    }
                }

                return;
            }
            default: {
                RaasrTranscriptionModel model = (RaasrTranscriptionModel) this.secondary;
                // currentCall is dropped on every response, but running is cleared only on the
                // paths that stop the work.
                model.currentCall = null;
                if (!response.raw.isSuccessful()) {
                    ((RaasrTranscriptionModel) this.secondary).running = false;
                    model = (RaasrTranscriptionModel) this.secondary;
                    StringBuilder errorBuilder = new StringBuilder("transcribe response error: ");
                    errorBuilder.append(response.raw.message());
                    String error = errorBuilder.toString();
                    ResponseBody errorBody = response.errorBody;
                    if (errorBody != null) {
                        // The labeled block lets a failed body read skip the append and keep the
                        // message built so far.
                        readBody:
                        {
                            String bodyText;
                            try {
                                bodyText = errorBody.string();
                            } catch (IOException e) {
                                LogUtil.logException(e, new StringBuilder("read error body failed: "), "RAASRModelImplMs");
                                break readBody;
                            }

                            // A blank body is not appended. Otherwise the message becomes
                            // "transcribe response error: <HTTP message> <body>".
                            if (!AppUtils.isBlank(bodyText)) {
                                String separator = " ";
                                StringBuilder combined = new StringBuilder();
                                combined.append(error);
                                combined.append(separator);
                                combined.append(bodyText);
                                error = combined.toString();
                            }
                        }
                    }

                    StringBuilder logMessage = new StringBuilder("transcribe response error: ");
                    logMessage.append(error);
                    // The log line adds the prefix again in front of a message that already starts
                    // with it. The user sees only the generic unavailable text.
                    FileLogger.logError("RAASRModelImplMs", logMessage.toString());
                    ((RaasrTranscriptionModel) this.secondary).notifyError(AppUtils.appContext.getString(
                            R.string.ysai_audio_transcription_service_unavailable));
                } else {
                    MsFastTranscriptionResponse transcription = (MsFastTranscriptionResponse) response.body;
                    // Once the model's executor is shut down, a late response only clears running
                    // and is not processed.
                    if (model.executor.isShutdown()) {
                        ((RaasrTranscriptionModel) this.secondary).running = false;
                    } else {
                        if (transcription != null && transcription.getDurationMilliseconds() != null) {
                            Long durationMillis = transcription.getDurationMilliseconds();
                            long now = System.currentTimeMillis();
                            // The start time is worked back from the audio length. A 90000 ms
                            // duration at now = 1000000 gives startedAt = 910000.
                            long startedAt = now - durationMillis;
                            ExecutorService statsExecutor = UsageStatisticsManager.executor;
                            // 13 and the times are passed to the usage manager unchanged.
                            UsageManagerHolder.usageManager.recordUsage(13, durationMillis, startedAt, now);
                        }

                        try {
                            // The task gets this dispatcher, the response body (which may be
                            // null), the audio file from primary and 8. If the executor rejects
                            // it, running is cleared, because no task will clear it.
                            model.executor.execute(new RecognitionTask(this, transcription, (File) this.primary, 8));
                        } catch (RejectedExecutionException e) {
                            ((RaasrTranscriptionModel) this.secondary).running = false;
                        }
                    }
                }
                break;
            }
        }
    }
    @Override
    public void onCancel() {
        switch (this.kind) {
            case 18: {
                // Kind 18 forwards the cancel only when the helper has a callback set.
                AuthResultListener listener = (AuthResultListener) ((AiAuthHelper) this.secondary).callback;
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            }
            case 1:
                ((Animator) this.primary).end();
                if (FragmentManager.isLoggingEnabled(2)) {
                    StringBuilder message = new StringBuilder("Animator from operation ");
                    message.append((y0_2) this.secondary);
                    message.append(" has been canceled.");
                    Log.v("FragmentManager", message.toString());
                }
                break;
        }
    }
    @Override
    public void onSuccess() {
        ((LicenseView) this.primary).onActivated();
        ((AuthManager) this.secondary).registerDefaultHandler();
    }
    @Override
    public void onFail(int code, String message) {
        LicenseView view = (LicenseView) this.primary;
        AuthManager manager = (AuthManager) this.secondary;
        // Code 3121 always means invalid, whatever the feature type. For other codes the feature
        // type decides: 1 and 3 retry activation with a new handler, 2 dismisses, and 0, 4 and any
        // other value refresh.
        if (code == 3121) {
            view.onInvalid();
        } else {
            int featureType = manager.featureType;
            if (featureType == 0) {
                view.onRefresh();
            } else if (featureType == 1) {
                manager.activateByMode(new VoiceCallbackHandler(2, view));
            } else if (featureType == 2) {
                view.onDismiss();
            } else if (featureType == 3) {
                // The retry for type 3 hands over the manager and view in a new holder of kind 19.
                manager.activateByMode(new MultiRoleHolder(19, manager, view, false));
            } else if (featureType == 4) {
                view.onRefresh();
            } else {
                view.onRefresh();
            }
        }
    }
    @Override
    public void onSuccess(Object o) {
        Void result = (Void) o;
        ((Surface) this.primary).release();
        ((SurfaceTexture) this.secondary).release();
    }
    public void onTypefaceResult(TypefaceResult result) {
        Handler handler = (Handler) this.secondary;
        ActionDispatcher callback = (ActionDispatcher) this.primary;
        // Status 0 means the typeface loaded. Either outcome is posted to the handler, so the
        // callback runs on the handler's thread and not on the loader's.
        int status = result.status;
        if (status == 0) {
            Typeface typeface = (Typeface) result.typeface;
            handler.post(new TaskRunnable(22, callback, typeface, false));
        } else {
            androidx.emoji2.text.i_2 failure = new androidx.emoji2.text.i_2(status, 6, callback);
            handler.post(failure);
        }
    }

    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 18:
                String code = (String) this.primary;
                AiAuthHelper helper = (AiAuthHelper) this.secondary;
                // The loading dialog is shown before activation starts, whichever path is taken.
                helper.showLoadingDialog();
                ActionDispatcher action = new ActionDispatcher(27, this);
                // With authPending set, the raw code goes straight to scan-code activation.
                // Otherwise the code is parsed first, and a null parse result starts no
                // activation.
                if (helper.authPending) {
                    LicenseManagerHolder.manager.activateByScanCode(code, action);
                } else {
                    AuthManager manager = LicenseManagerHolder.manager;
                    ChatImageBinding val = AuthManager.parseScanCode(code, action);
                    if (val != null)
                        manager.activateByDevice((String) val.first, (String) val.second, ((String[]) val.parts)[2], action);
                }
                break;
            case 26:
                RecordSaveViewModel viewModel = ((RecordListActivity) this.secondary).viewModel;
                long recordId = ((AudioRecordListItem) this.primary).getId();
                // getClass throws a NullPointerException if the activity has no view model yet,
                // before any query starts.
                viewModel.getClass();
                ExecutorService executor = FeatureRepository.executor;
                // The record is looked up by its id, and the result goes to a list result handler
                // of type 2 bound to the view model.
                RepositoryHolder.repository.queryById(
                        recordId,
                        new AudioRecordListResultHandler(
                                viewModel, 2
                        )
                );
                break;
            default:
                WebActivity activity = (WebActivity) this.secondary;
                PermissionsDialog dialog = activity.webViewState;
                String prompt = activity.getString(R.string.ysai_storage_permission_write_prompt);
                // The hint dialog is shown only if it is not already added, because showing an
                // added fragment again would throw.
                if (!dialog.isAdded()) {
                    dialog.title = activity.getString(R.string.ysai_permission_hint);
                    dialog.message = prompt;
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                // The storage permission is requested whether or not the dialog was shown, and the
                // label from primary goes to the permission callback.
                CameraTextureHolder request = PermissionManager.with(activity).request("android.permission.WRITE_EXTERNAL_STORAGE");
                String label = (String) this.primary;
                request.addCallback(new TaskDispatcher(this, 19, label));
        }
    }
    /**
     * Kind 14 (the analytics default config) keeps the name of the last report file handled in
     * primary.
     */
    public void recordFile(String name) {
        this.primary = name;
    }

    public void setWidthPx(float px) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.primary;
        // Math.round turns 10.5 into 11 and 10.4 into 10. Setting the same params object again
        // makes the frame lay out again with the new size.
        layoutParams.width = Math.round(px);
        ((FrameLayout) this.secondary).setLayoutParams(layoutParams);
    }
    public void setHeightPx(float px) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.primary;
        // Same as setWidthPx, but for the height. It also requires a dispatcher built from a
        // FrameLayout.
        layoutParams.height = Math.round(px);
        ((FrameLayout) this.secondary).setLayoutParams(layoutParams);
    }
    public CctBackendFactory findBackend(String backend) {
        // The backend map is built only once. Later calls reuse the cached map in secondary.
        if (this.secondary == null) {
            Context context = (Context) this.primary;
            Bundle bundle;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    // 128 is PackageManager.GET_META_DATA, without which metaData would be null.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), 128);
                    if (serviceInfo == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    } else {
                        bundle = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }

            Map backends;
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                // The empty map is cached as well, so a failed metadata read is not tried again.
                backends = Collections.emptyMap();
            } else {
                backends = new HashMap();
                Iterator keys = bundle.keySet().iterator();

                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    Object rawVal = bundle.get(key);
                    if ((rawVal instanceof String) && key.startsWith("backend:")) {
                        // Splitting with -1 keeps empty parts, which the trim and isEmpty check
                        // then skip. Key "backend:pkg.Factory" with value "cct, , b" maps both
                        // "cct" and "b" to "pkg.Factory".
                        String[] parts = ((String) rawVal).split(",", -1);
                        int count = parts.length;
                        int partIndex = 0;

                        while (partIndex < count) {
                            String name = parts[partIndex].trim();
                            if (!name.isEmpty()) {
                                // The class name follows the "backend:" prefix.
                                backends.put(name, key.substring(8));
                            }

                            ++partIndex;
                        }
                    }
                }
            }
            this.secondary = backends;
        }

        String className = (String) ((Map) this.secondary).get(backend);
        // A name missing from the map returns null without logging.
        if (className == null) {
            return null;
        }
        try {
            // The class needs an accessible no-argument constructor. A class that is not a
            // CctBackendFactory makes asSubclass throw a ClassCastException, which is not caught
            // here. Each caught error is logged, and the method then returns null.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        }
        return null;
    }
}
