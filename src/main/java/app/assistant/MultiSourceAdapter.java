/*
 * One class serves many callback roles, chosen by kind, and acts on whatever target holds. Each
 * method casts target to the type its kind expects, so a kind paired with the wrong target throws
 * ClassCastException on first use. The roles are Glide loader and fetcher factories, audio capture
 * and speaking callbacks routed to speech models behind a RecordServiceConnection, dialog confirm
 * and cancel actions, OkHttp callbacks for a token request, a one-event subtitle, a ByteBuffer
 * header reader, and Reed-Solomon correction. The methods share no state beyond target, and
 * getResponseMapper is the only method that reassigns it.
 */
package app.assistant;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.fragment.app.FragmentActivity;

import app.ai.callback.AiMultiplexHandler;
import app.ai.tasks.AudioCallback;
import app.ai.tasks.FreeTalkEventHandler;
import app.ai.tasks.RecordingListener;
import app.chat2.CallTransInfoListResultHandler;
import app.chat2.CallTransInfoListViewModel;
import app.chat2.RecordListCallback;
import app.chat2.RecordListViewModel;
import app.chat2.RecordServiceConnection;
import app.config2.AppStateHolder;
import app.config2.RepositoryHolder;
import app.dialog.RunnableTask;
import app.speech2.AiChatCallModel;
import app.speech2.TtsModelImpl3;
import app.speech2.FreeTalkModelImpl2;
import app.speech2.RTASRModelImpl;
import app.speech2.ResultCallback;
import app.speech2.ResultCallback3;
import app.speech2.TranslationAsrModel;
import app.task.DialogCallback;
import app.task3.ActivityResultCallback;
import app.util3.AudioCaptureListener;
import app.util3.FileLogger;
import app.util3.ToastUtil;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import app.voice2.VoiceCallbackHandler;
import com.google.zxing.ChecksumException;
import quirks.QuirkRegistry;
import chart.LabelFormatter;
import db.ResponseMapper;
import format.LabelSource;
import galois.GaloisField;
import galois.ReedSolomonException;
import okhttp3.Callback;
import okhttp3.Response;
import imageheader.DataReader;
import imageheader.EndOfStreamException;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import app.logging.LogUtil;
import navigation.ActivityNavigator;
import provider.DatabaseProvider;
import okhttp3.Call;
import app.state.AiSessionState;
import session.AudioMode;
import com.google.android.exoplayer2.text.Subtitle;
import app.core2.Checks;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.iflytek.sparkchain.core.asr.ASR;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.calralix.audio.R;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.data.CardRecordListItem;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.CardRecordListActivity;
import com.selviro.ai.ui.ConvFtfTranslationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiSourceAdapter implements DialogCallback, ModelLoaderFactory, UriLoader.LocalUriFetcherFactory, AssetUriLoader.AssetFetcherFactory, Callback, Subtitle, AudioCallback, AudioCaptureListener, RecordingListener, DataReader, LabelFormatter {
    /**
     * Fixed at construction. It selects the branch in every switching method, so the same kind
     * must be used for every role of one instance.
     */
    public final int kind;
    /**
     * Not final, because getResponseMapper fills it lazily when a constructor left it null.
     */
    public Object target;

    /**
     * The caller must pass a target whose type matches what this kind's methods cast it to.
     */
    public MultiSourceAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 21 is used as a subtitle. Collections.unmodifiableList is a read-only view, not a copy,
     * so later changes to the given list still show through getCues.
     */
    public MultiSourceAdapter(ArrayList list) {
        this.kind = 21;
        this.target = Collections.unmodifiableList(list);
    }

    /**
     * Only kinds 9, 18 and 19 build their own target. For kind 18 that is the Reed-Solomon decoder
     * used by correctErrors. Every other kind leaves target null until getResponseMapper sets it.
     */
    public MultiSourceAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.target = new VoiceCallbackHandler(0);
                return;
            case 18:
                this.target = new AiMultiplexHandler(3, GaloisField.FIELD_67_ALIAS);
                return;
            case 19:
                this.target = (SmallDisplaySizeQuirk) QuirkRegistry.instance.get(SmallDisplaySizeQuirk.class);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 17 reads image headers. order() changes the caller's buffer itself. readUnsignedShort
     * already builds big-endian values by hand from single bytes.
     */
    public MultiSourceAdapter(ByteBuffer byteBuffer) {
        this.kind = 17;
        this.target = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * The lifecycle hooks here and below have empty bodies, so these events are ignored.
     */
    public void onStarted() {}

    public void onStopped() {}

    private final void noOpPause() {}

    private final void noOpResume() {}

    private final void noOpFlush() {}

    private final void noOpLevel(double level) {}

    /**
     * Needs an AuthPayActivity target. The loading dialog is hidden first, then a failure tip is
     * shown with a null second argument.
     */
    public void onAuthFailed() {
        AuthPayActivity authPayActivity = (AuthPayActivity) this.target;
        authPayActivity.hideLoadingDialog();
        authPayActivity.showTipDialog(authPayActivity.getString(R.string.ysai_auth_fail), null);
    }

    @Override
    public String format(Object value) {
        // The value must be an Integer, and any other type throws ClassCastException. The label
        // comes from the LabelSource target.
        return ((LabelSource) this.target).getLabel((Integer) value);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory callTransSummaryBinding) {
        switch (this.kind) {
            case 2:
                return new AssetUriLoader((AssetManager) this.target, this);
            case 3:
                return new ResourceLoader((Resources) this.target, UnitModelLoader.getInstance());
            case 4:
                return new UriLoader(this);
            default:
                return new HttpGlideUrlLoader();
        }
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String path) {
        // Uses the AssetManager passed in, not target.
        return new StreamAssetPathFetcher(assetManager, path);
    }

    /**
     * Kind 12 ignores the level. Kinds 13 and 14 and all other kinds forward it to a listener on
     * the model found at RecordServiceConnection.target: FreeTalk's stateListener, RTASR's
     * partialListener, or the translation model's finalResultListener. When that listener is null,
     * the level is dropped.
     */
    @Override
    public void onLevel(double level) {
        switch (this.kind) {
            case 12:
                break;
            case 13:
                {
                    ActivityResultCallback stateListener = ((FreeTalkModelImpl2) ((RecordServiceConnection) this.target).target).stateListener;
                    if (stateListener != null) {
                        stateListener.onResult(level);
                    }
                    break;
                }
            case 14:
                {
                    ResultCallback3 partialListener = ((RTASRModelImpl) ((RecordServiceConnection) this.target).target).partialListener;
                    if (partialListener != null) {
                        partialListener.onResult(level);
                    }
                    return;
                }
            default:
                {
                    ResultCallback3 finalResultListener = ((TranslationAsrModel) ((RecordServiceConnection) this.target).target).finalResultListener;
                    if (finalResultListener != null) {
                        finalResultListener.onResult(level);
                    }
                    return;
                }
        }
    }

    @Override
    public int getNextEventTimeIndex(long time) {
        if (time < 0L) {
            return 0;
        }
        return -1;
    }

    @Override
    public int readUnsignedShort() throws EndOfStreamException {
        // Java evaluates the left readByte first, so it becomes the high byte: 0x12 then 0x34
        // gives 0x1234, which is 4660. If only one byte remains, that byte is consumed before
        // EndOfStreamException is thrown.
        return readByte() << 8 | readByte();
    }

    @Override
    public long getEventTime(int index) {
        // Any index other than 0 fails the argument check.
        Checks.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public void onAudio(int type, byte[] data) {
        if (data.length == 0) {
            return;
        }
        ((ASR) ((TtsModelImpl3) this.target).listeners).write(data);
    }

    @Override
    public void onSpeakingChanged(boolean started) {
        switch (this.kind) {
            case 13:
                {
                    FreeTalkModelImpl2 freeTalkModelImpl2 = (FreeTalkModelImpl2) ((RecordServiceConnection) this.target).target;
                    FreeTalkEventHandler stopListener = freeTalkModelImpl2.stopListener;
                    if (stopListener != null) {
                        stopListener.handle(started);
                    }
                    return;
                }
            case 14:
                {
                    RTASRModelImpl rTASRModelImpl = (RTASRModelImpl) ((RecordServiceConnection) this.target).target;
                    if (started) {
                        rTASRModelImpl.initPcmOutputStream();
                    } else {
                        rTASRModelImpl.closePcmOutputStream();
                        // The microphone ended under a running session (the notification's
                        // Finish): the session and its timer end as the screen's stop ends them.
                        if (rTASRModelImpl.running) {
                            rTASRModelImpl.stop();
                        }
                    }
                    return;
                }
            default:
                {
                    TranslationAsrModel translationAsrModel = (TranslationAsrModel) ((RecordServiceConnection) this.target).target;
                    if (started) {
                        // new FileOutputStream(File) truncates any existing file at pcmFilePath.
                        // If opening fails, the error is logged and pcmOutputStream keeps its
                        // previous value, so onAudioData writes nothing new for this session
                        // unless a stream was already set.
                        File file = new File(translationAsrModel.pcmFilePath);
                        try {
                            translationAsrModel.pcmOutputStream = new FileOutputStream(file);
                            FileLogger.logDebug("RTASRModelImplMsAST", "initPcmOutputStream");
                        } catch (IOException e) {
                            LogUtil.logError(e, new StringBuilder("initPcmOutputStream error "), "RTASRModelImplMsAST");
                        }
                    } else {
                        translationAsrModel.closePcmOutputStream();
                    }
                    return;
                }
        }
    }

    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 0:
                {
                    AuthCallback callback = ((AiAuthHelper) this.target).callback;
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
            case 1:
                ActivityNavigator.navigate((FragmentActivity) this.target);
                return;
            case 23:
                ((AIChatCallActivity) this.target).finish();
                return;
            case 26:
                ((BindPhoneActivity) ((VoiceCallbackHandler) this.target).target).finish();
                return;
            case 27:
                {
                    CallTransInfoListActivity callTransInfoListActivity = (CallTransInfoListActivity) this.target;
                    // Sends one delete request per selected item, each with its own
                    // CallTransInfoListResultHandler of kind 2. When nothing is selected, no
                    // request is made, and edit mode still ends after the loop.
                    for (CallTransInfoListItem item : (List<CallTransInfoListItem>) callTransInfoListActivity.items) {
                        if (item.isSel()) {
                            CallTransInfoListViewModel callTransInfoListViewModel = callTransInfoListActivity.listViewModel;
                            long id = item.getId();
                            RepositoryHolder.repository.deleteCallTransInfo(id, new CallTransInfoListResultHandler(callTransInfoListViewModel, 2));
                        }
                    }
                    callTransInfoListActivity.setEditMode(false);
                    return;
                }
            case 28:
                {
                    CardRecordListActivity cardRecordListActivity = (CardRecordListActivity) this.target;
                    // Same pattern as kind 27 for card records. Each selected record gets
                    // deleteSimulInterpById with its own RecordListCallback of kind 1, and edit
                    // mode ends once after the loop.
                    for (CardRecordListItem item : (List<CardRecordListItem>) cardRecordListActivity.recordList) {
                        if (item.isSel()) {
                            RecordListViewModel recordListViewModel = cardRecordListActivity.viewModel;
                            long id = item.getId();
                            RepositoryHolder.repository.deleteSimulInterpById(id, new RecordListCallback(recordListViewModel, 1));
                        }
                    }
                    cardRecordListActivity.setEditMode(false);
                    return;
                }
            default:
                {
                    ConvFtfTranslationActivity convFtfTranslationActivity = (ConvFtfTranslationActivity) this.target;
                    // The toast is shown right after clearChatList returns, without checking any
                    // result.
                    convFtfTranslationActivity.viewModel.clearChatList();
                    ToastUtil.show(convFtfTranslationActivity, convFtfTranslationActivity.getString(R.string.ysai_delete_success));
                    return;
                }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((DatabaseProvider) this.target).notifyError(e.getMessage());
    }

    @Override
    public List getCues(long time) {
        if (time >= 0L) {
            return (List) this.target;
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        DatabaseProvider databaseProvider = (DatabaseProvider) this.target;
        if (response.isSuccessful()) {
            String body = response.body().string();
            try {
                JSONObject jSONObject = new JSONObject(body);
                DatabaseProvider.requestUserInfo(databaseProvider, jSONObject.getString("access_token"), jSONObject.getString("openid"));
                return;
            } catch (JSONException e) {
                databaseProvider.notifyError(e.getMessage());
                return;
            }
        }
        response.close();
        databaseProvider.notifyError("获取微信token请求失败");
    }

    @Override
    public void onRecordStateChanged(boolean isRecording, boolean isMuted) {
        FileLogger.logDebug("AIChatCallModelImpl", "onServiceStateChanged: isRecording=" + isRecording + ", isMuted=" + isMuted);
        AiChatCallModel aiChatCallModel = (AiChatCallModel) ((RecordServiceConnection) this.target).target;
        ResultCallback muteListener = aiChatCallModel.setStatusCallback;
        if (muteListener != null) {
            muteListener.onResult(isMuted);
        }
        if (!isRecording) {
            StateInfo stateInfo = new StateInfo(AiSessionState.STOPPED);
            ResultCallback stateListener = aiChatCallModel.endCallback;
            if (stateListener != null) {
                stateListener.onResult(stateInfo);
            }
            aiChatCallModel.release();
        }
    }

    @Override
    public void teardown() {}

    @Override
    public DataFetcher build(Uri uri) {
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.target, uri);
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public void onAudioData(byte[] data, int length) {
        switch (this.kind) {
            case 11:
                if (((AiChatCallModel) ((RecordServiceConnection) this.target).target).aiCalling) {
                    AiChatCallModel aiChatCallModel = (AiChatCallModel) ((RecordServiceConnection) this.target).target;
                    if (aiChatCallModel.rtasr != null && !aiChatCallModel.recordService.muted) {
                        if (AppStateHolder.state.audioMode == AudioMode.COMPRESSED) {
                            AiChatCallModel chatModel = (AiChatCallModel) ((RecordServiceConnection) this.target).target;
                            int total = data.length;
                            int chunkSize;
                            // Encode in chunks of at most 1280 bytes before writing
                            for (int offset = 0; offset < total; offset += chunkSize) {
                                chunkSize = Math.min(1280, total - offset);
                                byte[] chunk = new byte[chunkSize];
                                System.arraycopy(data, offset, chunk, 0, chunkSize);
                                byte[] encoded = chatModel.audioEncoder.encode(chunk);
                                if (encoded != null) {
                                    chatModel.rtasr.write((byte[]) encoded.clone());
                                }
                            }
                        } else {
                            ((AiChatCallModel) ((RecordServiceConnection) this.target).target).rtasr.write(data);
                        }
                    }
                }
                return;
            case 13:
                if (((FreeTalkModelImpl2) ((RecordServiceConnection) this.target).target).running) {
                    // Copies the first length bytes, so the queued task holds its own array that
                    // later changes to data cannot reach. If the executor is null or shut down,
                    // the audio is dropped.
                    byte[] copy = new byte[length];
                    System.arraycopy(data, 0, copy, 0, length);
                    ExecutorService executorService = ((FreeTalkModelImpl2) ((RecordServiceConnection) this.target).target).executor;
                    if (executorService != null && !executorService.isShutdown()) {
                        ((FreeTalkModelImpl2) ((RecordServiceConnection) this.target).target).executor.execute(new RunnableTask(this, copy, length, 13));
                    }
                }
                return;
            case 14:
                if (((RTASRModelImpl) ((RecordServiceConnection) this.target).target).running) {
                    RTASRModelImpl rTASRModelImpl = (RTASRModelImpl) ((RecordServiceConnection) this.target).target;
                    if (rTASRModelImpl.rtasr != null && !rTASRModelImpl.stopping) {
                        ((RTASRModelImpl) ((RecordServiceConnection) this.target).target).rtasr.write(data);
                        OutputStream pcmStream = ((RTASRModelImpl) ((RecordServiceConnection) this.target).target).pcmStream;
                        if (pcmStream != null) {
                            try {
                                pcmStream.write(data, 0, length);
                            } catch (IOException e) {
                                LogUtil.logError(e, new StringBuilder("writePcmData error "), "RTASRModelImplIf");
                            }
                        }
                    }
                }
                return;
            default:
                // Audio is handled only while the translation model is running and not stopping.
                // The push stream gets all of data, and the PCM file gets the first length bytes.
                // File errors are logged, not thrown.
                if (((TranslationAsrModel) ((RecordServiceConnection) this.target).target).running && !((TranslationAsrModel) ((RecordServiceConnection) this.target).target).stopping) {
                    PushAudioInputStream pushStream = ((TranslationAsrModel) ((RecordServiceConnection) this.target).target).pushStream;
                    if (pushStream != null) {
                        pushStream.write(data);
                    }
                    OutputStream pcmOutputStream = ((TranslationAsrModel) ((RecordServiceConnection) this.target).target).pcmOutputStream;
                    if (pcmOutputStream != null) {
                        try {
                            pcmOutputStream.write(data, 0, length);
                        } catch (IOException e) {
                            LogUtil.logError(e, new StringBuilder("writePcmData error "), "RTASRModelImplMsAST");
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onCancel() {
        switch (this.kind) {
            case 0:
                {
                    AuthCallback callback = ((AiAuthHelper) this.target).callback;
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
            case 1:
            case 23:
                break;
            case 26:
                ((BindPhoneActivity) ((VoiceCallbackHandler) this.target).target).finish();
                break;
            default:
                return;
        }
    }

    // Error-corrects the (optionally interleaved) codewords in place and returns the decoder's result
    public int correctErrors(int offset, int dataCount, int ecCount, int interleave, byte[] bytes) throws ChecksumException {
        // Interleave 0 takes every byte. Interleave 1 or 2 takes only even or odd positions, which
        // halves both the codeword count and the EC count. For example, with dataCount 4, ecCount
        // 6 and interleave 2, total is 10 and step is 2. Positions 1, 3, 5, 7 and 9 fill indexes 0
        // to 4, and 3 EC codewords are passed to the decoder.
        int total = dataCount + ecCount;
        int step;
        if (interleave == 0) {
            step = 1;
        } else {
            step = 2;
        }
        int[] codewords = new int[total / step];
        int j = 0;
        for (int i = 0; i < total; i++) {
            if (interleave == 0 || i % 2 == interleave - 1) {
                codewords[i / step] = bytes[i + offset] & 0xff;
            }
        }
        int result;
        try {
            // The target must be the AiMultiplexHandler built for kind 18. Its
            // ReedSolomonException is turned into zxing's shared ChecksumException, so callers see
            // one failure type.
            result = ((AiMultiplexHandler) this.target).decodeReedSolomon(codewords, ecCount / step);
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }
        // Only data positions below dataCount are written back, and only those with the same
        // parity rule. The corrected EC bytes stay in the codeword array. When decoding throws,
        // bytes is left untouched.
        for (; j < dataCount; j++) {
            if (interleave == 0 || j % 2 == interleave - 1) {
                bytes[j + offset] = (byte) codewords[j / step];
            }
        }
        return result;
    }

    /**
     * Creates the ResponseMapper only when target is null, then returns that same instance on
     * later calls. If target already holds another type, the cast throws.
     */
    public ResponseMapper getResponseMapper() {
        if (this.target == null) {
            this.target = new ResponseMapper(12);
        }
        return (ResponseMapper) this.target;
    }

    @Override
    public short readByte() throws EndOfStreamException {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        if (byteBuffer.remaining() < 1) {
            throw new EndOfStreamException();
        }
        return (short) (byteBuffer.get() & 0xff);
    }

    @Override
    public long skip(long count) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        int skipped = (int) Math.min(byteBuffer.remaining(), count);
        ((Buffer) byteBuffer).position(byteBuffer.position() + skipped);
        return skipped;
    }

    @Override
    public int readFully(int count, byte[] buffer) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        int min = Math.min(count, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(buffer, 0, min);
        return min;
    }

    public void onReset() {}
}
