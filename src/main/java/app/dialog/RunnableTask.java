/*
 * Runnable that carries a target object, an extra object and an int, with caseId choosing what
 * run() does with them, so one class can be posted for many jobs. Cases apply a gesture command
 * and close the selection dialog, report or drop media-player errors, relay Bluetooth and camera
 * callbacks, feed silence to an SCO audio track, switch the torch, stream recorded audio to speech
 * and chat sessions, load an EQ record, and notify a set of listener holders. Each case casts the
 * fields to the types it expects, so a caseId paired with the wrong fields fails with
 * ClassCastException when run.
 */
package app.dialog;

import android.bluetooth.BluetoothDevice;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.media.AudioTrack;

import com.jieli.bluetooth.impl.BluetoothBle;
import com.jieli.bluetooth.impl.BluetoothSpp;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.calralix.audio.database.AppDatabase;
import com.calralix.audio.database.entity.EqInfoEntity;
import com.calralix.audio.ui.KeySettingsActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.assistant.MultiSourceAdapter;
import app.config2.AudioRouteManager;
import app.callback.CallbackDispatcher;
import camera.CameraController;
import state.CameraState;
import camera.CameraStateHolder;
import camera.CaptureCallbackHolder;
import camera.TorchController;
import app.chat2.RecordServiceConnection;
import earbuds.control.ControlCommand;
import earbuds.control.EarSide;
import earbuds.control.GestureKind;
import core.AudioEvent;
import core.AudioListener;
import core.CameraException;
import future.Callback;
import listeners.ListenerEvent;
import listeners.ListenerHolder;
import app.logging.LogUtil;
import media.AudioData;
import app.ai.callback.AiMultiplexHandler;
import observable.CameraPresenceSource;
import observable.Dispatcher;
import app.speech2.AiChatCallModelSpark;
import app.speech2.AiChatSession;
import app.speech2.AsrStreamClient;
import app.speech2.FreeTalkModelImpl2;
import app.speech2.RtasrModelImpl;
import app.speech2.SparkVoiceAssistant;
import app.speech2.VoiceAssistantModelImpl;
import app.util3.FileLogger;
import app.util3.PlayerController;
import app.voice2.VoiceCallbackHandler;

public final class RunnableTask implements Runnable{
    public final Object target;
    public final Object extra;
    public final int caseId;
    public final int intArg;

    /**
     * The first two constructors differ only in argument order; both put the int in intArg and the
     * object in extra.
     */
    public RunnableTask(Object target, int arg, Object extra, int caseId) {
        this.caseId = caseId;
        this.target = target;
        intArg = arg;
        this.extra = extra;
    }

    public RunnableTask(Object target, Object extra, int intArg, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.extra = extra;
        this.intArg = intArg;
    }

    /**
     * Used for the EQ lookups in cases 19 and 20: the string key goes to extra and the listener to
     * target.
     */
    public RunnableTask(String str, int arg, androidx.appcompat.app.f_2 listener, int caseId) {
        this.caseId = caseId;
        extra = str;
        intArg = arg;
        target = listener;
    }

    @Override
    public final void run() {
        int caseId = this.caseId;
        // z is used only by case 9, as the torch-on flag.
        boolean z = false;
        switch (caseId) {
            case 0: {
                // Runs 200 ms after a pick in the selection list. The command at the picked
                // position in the listener's commands list is applied for the listener's side and
                // gesture through the key settings view model, and then the dialog closes. The
                // position must be a valid index into commands.
                FunctionSelectDialog dialog = (FunctionSelectDialog) this.target;
                int position = this.intArg;
                CameraState adapter = dialog.listener;
                EarSide side = (EarSide) adapter.side;
                KeySettingsActivity activity = (KeySettingsActivity) adapter.activity;
                GestureKind gesture = (GestureKind) adapter.gesture;
                List<ControlCommand> commands = adapter.commands;
                activity.settingsViewModel.model.update(side, gesture, (ControlCommand) commands.get(position));
                dialog.dismiss();
                break;
            }
            case 1: {
                PlayerController playerController = (PlayerController) this.target;
                int playbackGeneration = this.intArg;
                Exception exception = (Exception) this.extra;
                // The error is acted on only if the controller is not released and no newer
                // playback has begun. Example: when posted with generation 3 while the counter now
                // reads 4, the error is stale and is ignored.
                if (!playerController.released && playbackGeneration == playerController.generation.get()) {
                    playerController.prepared = false;
                    playerController.startPending = false;
                    LogUtil.error(exception, new StringBuilder("Error setting data source: "), "MediaPlayerUtil");
                }
                break;
            }
            // Cases 2 to 4 pass the device or byte data, together with intArg, straight to the
            // library methods on the target.
            case 2:
                ((BluetoothBle) this.target).a((BluetoothDevice) this.extra, this.intArg);
                break;
            case 3:
                ((BluetoothSpp) this.target).b((BluetoothDevice) this.extra, this.intArg);
                break;
            case 4:
                BluetoothOTAManager.e((IActionCallback) this.target, (byte[]) this.extra, this.intArg);
                break;
            case 5: {
                CameraPresenceSource cameraPresenceSource = (CameraPresenceSource) this.target;
                int cameraId = this.intArg;
                Object cameraState = this.extra;
                Dispatcher dispatcher = (Dispatcher) cameraPresenceSource.dispatcher;
                dispatcher.dispatch(cameraId, cameraState);
                break;
            }
            case 6: {
                AudioRouteManager audioRouteManager = (AudioRouteManager) this.target;
                AudioTrack scoTrack = (AudioTrack) this.extra;
                int i = this.intArg;
                // Java zero-fills the new array, so each write sends intArg bytes of silence.
                byte[] silence = new byte[i];
                while (audioRouteManager.playbackActive) {
                    int written;
                    try {
                        // writeMode 0 is AudioTrack.WRITE_BLOCKING, so each call waits until the
                        // data is queued. This paces the loop at the track's playback rate, and
                        // the thread stays busy until playbackActive becomes false.
                        written = scoTrack.write(silence, 0, i, 0);
                    } catch (RuntimeException e) {
                        FileLogger.logError("AudioSourceManager", "写入 SCO 静音数据失败: " + e.getMessage());
                        return;
                    }
                    // A negative result is an AudioTrack error code. It ends the loop after
                    // logging, just as an exception does.
                    if (written < 0) {
                        FileLogger.logError("AudioSourceManager", "写入 SCO 静音数据失败，错误码=" + written);
                        return;
                    }
                }
                break;
            }
            // Cases 7 and 8 deliver audio data or an audio event to an AudioListener, with intArg
            // as the first argument.
            case 7:
                ((AudioListener) this.target).onData(this.intArg, (AudioData) this.extra);
                break;
            case 8:
                ((AudioListener) this.target).onEvent(this.intArg, (AudioEvent) this.extra);
                break;
            case 9: {
                TorchController torchController = (TorchController) this.target;
                Callback callback = (Callback) this.extra;
                int mode = this.intArg;
                // There are three outcomes. With no flash unit, or with the camera inactive, the
                // callback fails if one was given. Otherwise the torch is switched and the
                // callback becomes the pending one.
                if (!torchController.supported) {
                    if (callback != null) {
                        callback.onError(new IllegalStateException("No flash unit"));
                    }
                } else if (!torchController.active) {
                    // When the camera is inactive, the torch mode is reset to 0 before the caller
                    // is told of the failure.
                    torchController.applyMode(0);
                    if (callback != null) {
                        callback.onError(new CameraException("Camera is not active."));
                    }
                } else {
                    CameraController cameraController = torchController.cameraController;
                    // Any non-zero mode counts as on: mode 0 leaves torchOn false, while mode 1 or
                    // 2 sets it true.
                    if (mode != 0) {
                        z = true;
                    }
                    torchController.torchOn = z;
                    cameraController.enableTorch(mode);
                    torchController.applyMode(mode);
                    // Only one request waits at a time. An older pendingCallback is failed before
                    // the new callback replaces it.
                    Callback callback2 = torchController.pendingCallback;
                    if (callback2 != null) {
                        callback2.onError(new CameraException("There is a new enableTorch being set"));
                    }
                    torchController.pendingCallback = callback;
                }
                break;
            }
            // Cases 10, 12, 13, 14 and 15 hand the buffer and dataLength to a session, each in one
            // call and without the 1280-byte framing of cases 11 and 16. Case 12 uses the target's
            // own session; the others use the session held by the target's
            // RecordServiceConnection.
            case 10: {
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                byte[] normalAudio = (byte[]) this.extra;
                int dataLength = this.intArg;
                RecordServiceConnection recordServiceConnection = (RecordServiceConnection) callbackDispatcher.target;
                ((AiChatSession) recordServiceConnection.target).sendAudio(dataLength, 1, normalAudio);
                break;
            }
            case 11: {
                VoiceCallbackHandler voiceCallbackHandler = (VoiceCallbackHandler) this.target;
                byte[] audioData = (byte[]) this.extra;
                int dataLength = this.intArg;
                RecordServiceConnection listenerBinder = (RecordServiceConnection) voiceCallbackHandler.target;
                AiChatCallModelSpark chatModel = (AiChatCallModelSpark) listenerBinder.target;
                // While the chat model is disconnected, nothing is sent or buffered: that audio is
                // dropped and any earlier leftover stays as it was.
                if (chatModel.connected) {
                    byte[] combinedBuffer;
                    if (chatModel.audioBuffer != null && chatModel.audioBuffer.length > 0) {
                        // Leftover bytes from the previous call go first, then the first
                        // dataLength bytes of audioData. dataLength must not exceed
                        // audioData.length, or arraycopy throws.
                        combinedBuffer = new byte[(dataLength + chatModel.audioBuffer.length)];
                        System.arraycopy(chatModel.audioBuffer, 0, combinedBuffer, 0, chatModel.audioBuffer.length);
                        System.arraycopy(audioData, 0, combinedBuffer, chatModel.audioBuffer.length, dataLength);
                        chatModel.audioBuffer = null;
                    } else {
                        combinedBuffer = new byte[dataLength];
                        System.arraycopy(audioData, 0, combinedBuffer, 0, dataLength);
                    }
                    // Example: 300 leftover bytes plus 3000 new bytes make 3300. Two frames take
                    // 2560 bytes, and the remaining 740 bytes are kept as audioBuffer.
                    int processed = 0;
                    int totalLength = combinedBuffer.length;
                    // Send whole 1280-byte frames; the remainder is kept for the next call
                    while (processed + 1280 <= totalLength) {
                        byte[] chunk1280 = new byte[1280];
                        System.arraycopy(combinedBuffer, processed, chunk1280, 0, 1280);
                        chatModel.sendAudioFrame(1280, 1, chunk1280);
                        processed += 1280;
                    }
                    // When the data divides evenly into frames, no new leftover is stored, so the
                    // next call starts with only its own bytes.
                    if (processed < totalLength) {
                        int remainingLen = totalLength - processed;
                        chatModel.audioBuffer = new byte[remainingLen];
                        System.arraycopy(combinedBuffer, processed, chatModel.audioBuffer, 0, remainingLen);
                        return;
                    }
                    return;
                }
                return;
            }
            case 12: {
                VoiceCallbackHandler handler = (VoiceCallbackHandler) this.target;
                byte[] audioData = (byte[]) this.extra;
                int dataLength = this.intArg;
                ((AsrStreamClient) handler.target).appendAudio(dataLength, 1, audioData);
                return;
            }
            case 13: {
                MultiSourceAdapter multiSourceAdapter = (MultiSourceAdapter) this.target;
                byte[] normalAudio = (byte[]) this.extra;
                int dataLength = this.intArg;
                FreeTalkModelImpl2 freeTalkModel = (FreeTalkModelImpl2) ((RecordServiceConnection) multiSourceAdapter.target).target;
                HashMap hashMap = FreeTalkModelImpl2.LANGUAGE_CODE_MAP;
                freeTalkModel.sendAudio(dataLength, 1, normalAudio);
                break;
            }
            case 14: {
                AiMultiplexHandler aiMultiplexHandler = (AiMultiplexHandler) this.target;
                byte[] normalAudio = (byte[]) this.extra;
                int dataLength = this.intArg;
                RecordServiceConnection recordServiceConnection = (RecordServiceConnection) aiMultiplexHandler.target;
                RtasrModelImpl rtasrModelImpl = (RtasrModelImpl) recordServiceConnection.target;
                HashMap hashMap = RtasrModelImpl.languageCodeMap;
                rtasrModelImpl.sendAudioBuffered(dataLength, 1, normalAudio);
                break;
            }
            case 15: {
                VoiceCallbackHandler voiceCallbackHandler = (VoiceCallbackHandler) this.target;
                byte[] audioData = (byte[]) this.extra;
                int dataLength = this.intArg;
                RecordServiceConnection listenerBinder = (RecordServiceConnection) voiceCallbackHandler.target;
                ((VoiceAssistantModelImpl) listenerBinder.target).sendAudio(dataLength, 1, audioData);
                return;
            }
            case 16: {
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                byte[] audioData = (byte[]) this.extra;
                int dataLength = this.intArg;
                RecordServiceConnection recordServiceConnection = (RecordServiceConnection) callbackDispatcher.target;
                SparkVoiceAssistant sparkVoiceAssistant = (SparkVoiceAssistant) recordServiceConnection.target;
                // Case 16 repeats case 11's framing for the voice assistant: audio is used only
                // while it is recording, and the remainder waits in pcmBuffer.
                if (sparkVoiceAssistant.recording) {
                    byte[] combinedBuffer;
                    if (sparkVoiceAssistant.pcmBuffer != null && sparkVoiceAssistant.pcmBuffer.length > 0) {
                        combinedBuffer = new byte[(dataLength + sparkVoiceAssistant.pcmBuffer.length)];
                        System.arraycopy(sparkVoiceAssistant.pcmBuffer, 0, combinedBuffer, 0, sparkVoiceAssistant.pcmBuffer.length);
                        System.arraycopy(audioData, 0, combinedBuffer, sparkVoiceAssistant.pcmBuffer.length, dataLength);
                        sparkVoiceAssistant.pcmBuffer = null;
                    } else {
                        combinedBuffer = new byte[dataLength];
                        System.arraycopy(audioData, 0, combinedBuffer, 0, dataLength);
                    }
                    int processed = 0;
                    int totalLength = combinedBuffer.length;
                    // Example: 1000 new bytes with no leftover send no frame, and all 1000 wait in
                    // pcmBuffer for the next call.
                    while (processed + 1280 <= totalLength) {
                        byte[] chunk1280 = new byte[1280];
                        System.arraycopy(combinedBuffer, processed, chunk1280, 0, 1280);
                        sparkVoiceAssistant.sendAudioFrame(1280, 1, chunk1280);
                        processed += 1280;
                    }
                    if (processed < totalLength) {
                        int remainingLen = totalLength - processed;
                        sparkVoiceAssistant.pcmBuffer = new byte[remainingLen];
                        System.arraycopy(combinedBuffer, processed, sparkVoiceAssistant.pcmBuffer, 0, remainingLen);
                        return;
                    }
                    return;
                }
                return;
            }
            case 17: {
                // Cases 17 and 18 replay a camera2 callback. Case 17 passes the session and
                // sequence ID, case 18 the device and error code, taken from extra and intArg.
                CaptureCallbackHolder holder = (CaptureCallbackHolder) this.target;
                CameraCaptureSession session = (CameraCaptureSession) this.extra;
                int sequenceId = this.intArg;
                ((CameraCaptureSession.CaptureCallback) holder.callback).onCaptureSequenceAborted(session, sequenceId);
                return;
            }
            case 18: {
                CameraStateHolder stateHolder = (CameraStateHolder) this.target;
                CameraDevice camera = (CameraDevice) this.extra;
                int error = this.intArg;
                ((CameraDevice.StateCallback) stateHolder.target).onError(camera, error);
                return;
            }
            case 19: {
                androidx.appcompat.app.f_2 eqListener = (androidx.appcompat.app.f_2)this.target;
                // A database is created and closed for each lookup. The listener is called only
                // after closing, so the result is handled without the connection held open.
                AppDatabase database = AppDatabase.create();
                EqInfoEntity eq8Data = database.eqInfoDao().getEqInfo((String) this.extra, this.intArg);
                database.close();
                // A null result calls o(); a found entity is passed to p().
                if (eq8Data == null) {
                    eqListener.o();
                } else {
                    eqListener.p(eq8Data);
                }
                return;
            }
            case 20: {
                // Case 20 runs the same lookup and callbacks as case 19.
                androidx.appcompat.app.f_2 eqListener = (androidx.appcompat.app.f_2)this.target;
                AppDatabase database = AppDatabase.create();
                EqInfoEntity eqInfo = database.eqInfoDao().getEqInfo((String) this.extra, this.intArg);
                database.close();
                if (eqInfo == null) {
                    eqListener.o();
                } else {
                    eqListener.p(eqInfo);
                }
                return;
            }
            default: {
                CopyOnWriteArraySet<ListenerHolder> holders = (CopyOnWriteArraySet<ListenerHolder>)this.target;
                int errCode = this.intArg;
                ListenerEvent event = (ListenerEvent)this.extra;
                // CopyOnWriteArraySet iterates over a snapshot, so holders added or removed during
                // the loop do not affect this pass.
                Iterator<ListenerHolder> holderIterator = holders.iterator();
                while (holderIterator.hasNext()) {
                    ListenerHolder holder = holderIterator.next();
                    if (!holder.released) {
                        // Released holders are skipped entirely. An errCode of -1 means there is
                        // no code to record; any other value is added to the holder's flags before
                        // the event is delivered.
                        if (errCode != -1) {
                            holder.flags.add(errCode);
                        }
                        // pending is set before invoke, so the listener already sees it as true
                        // while handling the event.
                        holder.pending = true;
                        event.invoke(holder.listener);
                    }
                }
                break;
            }
        }
    }
}
