/*
 * Runs one of 29 actions chosen by an integer code, applied to a stored target and argument. run()
 * switches on the code, casts target and argument to the types that branch expects, and performs a
 * single step. The steps include chunked TTS audio writes, TTS request queuing, UI updates after
 * exports or list changes, QR decoding from a bitmap, device rows added to or removed from the
 * database, camera and executor teardown, and packet dispatch to channel handlers. Whoever creates
 * the instance must pair the code with matching target and argument types, because any mismatch
 * throws ClassCastException inside run().
 */
package app.speech2;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.camera.view.PreviewView;
import app.worker.ConstraintTrackingWorker;

import app.bluetooth.device.DeviceManager;
import app.callback.CallbackDispatcher;
import app.core2.QrDecoder;
import app.dialog.Dismissible;
import app.media.CaptureConfig;
import app.media.ExecutorRelease;
import app.media.ImageCallback;
import app.media.Registrable;
import app.media.ShutdownExecutor;
import app.task.CommonDialog;
import app.task.LoadingDialogFragment;
import app.ui.listeners.CallTransExportCallback;
import app.ui.listeners.CardSummaryCallback2;
import app.ui.listeners.ConvTranslationRunnable;
import app.ui.listeners.FreeTalkRunnable;
import app.ui.listeners.LoginActivityHolder;
import app.ui.listeners.SummaryCallbacks;
import app.ui.listeners.WebApiBridge;
import app.util3.FileLogger;
import app.util3.ShareUtils;
import app.util3.ToastUtil;
import app.work.TaskRunner;
import ui.binding.AiWebBinding;
import ui.binding.ConvBinding;
import ui.binding.FreeTalkBinding;
import ui.binding.VideoTranslationBinding;
import barcode.Binarizer;
import barcode.LuminanceSource;
import barcode.Reader;
import barcode.Result;
import callbacks.Callback;
import cameracore.Registrant;
import app.speech2.Releasable;
import cameraservice.ServiceOwner;
import channels.ChannelHandler;
import channels.Token;
import com.bumptech.glide.manager.r_2;
import com.king.logx.LogX;
import com.calralix.audio.R;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.database.entity.DeviceInfoEntity;
import com.selviro.ai.data.TTSRequest;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.VideoTranslationActivity;
import app.callback.ValueConsumer;
import controller.ControllerHolder;
import decoding.DecodeConfig;
import app.future.SettableResult;
import app.runtime.Kotlin;
import app.future.ResultFuture;
import app.logging.LogUtil;
import packets.Packet;
import playercore.ChannelRegistry;
import playercore.ControllerState;
import playercore.EventPayload;
import playerutil.BufferedValueSource;
import helpers.ProcessConstants;
import preview.CameraSession;
import app.future.Cancelled;
import store.StateStore;
import tracking.Defaults;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/**
 * All three fields are final and are set only in the constructor, so a built instance always
 * performs the same action every time it runs.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    /**
     * Selects the branch in run(). Values 0 through 27 have their own case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int code;
    public final Object argument;

    public DispatchRunnable(Object target, int code, Object argument) {
        this.code = code;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Used as the chunk index in cases 0 and 4 and as the holder for the value read in case
        // 25. It starts at 0 on every run.
        int i = 0;
        switch (code) {
            case 0: {
                TranslationAsrModel model = (TranslationAsrModel) this.target;
                byte[] arg = (byte[]) this.argument;
                try {
                    // The player is started lazily on the first payload, with audio focus
                    // requested before start. If start fails, the whole payload is dropped and
                    // audioPlayerStarted stays false, so the next payload tries again.
                    if (!model.audioPlayerStarted) {
                        model.requestAudioFocus();
                        if (!model.audioBuffer.start()) {
                            FileLogger.logError("RTASRModelImplMsAST", "Failed to start TTS AudioPlayer");
                            return;
                        }
                        model.audioPlayerStarted = true;
                        FileLogger.logDebug("RTASRModelImplMsAST", "TTS AudioPlayer started");
                    }

                    // bufferSize caps the length of each write, so the payload is split into
                    // pieces no longer than this.
                    int maxChunkSize = model.audioBuffer.bufferSize;
                    int limit = arg.length;

                    // 每块的实际大小
                    int chunkSize = Math.min(maxChunkSize, limit);

                    // 分成几块
                    int chunkCount = chunkSize != 0 ? (limit % chunkSize == 0 ? limit / chunkSize : limit / chunkSize + 1) : 0;

                    // 最后一块的大小
                    int rep = limit - chunkSize * (chunkCount - 1);

                    // Example: bufferSize 4096 and a 10000-byte array give chunkSize 4096,
                    // chunkCount 3 and rep 10000 − 8192 = 1808, with writes at offsets 0, 4096 and
                    // 8192. An empty array, or a bufferSize of 0, makes chunkSize 0 and chunkCount
                    // 0, so nothing is written.
                    while (i < chunkCount) {
                        // 播放
                        if (i == chunkCount - 1) {
                            // write takes an offset, a length and then the source array. The last
                            // piece uses rep because it can be shorter than a full chunk.
                            model.audioBuffer.write(i * chunkSize, rep, arg);
                        } else {
                            model.audioBuffer.write(i * chunkSize, chunkSize, arg);
                        }
                        i++;
                    }
                } catch (Exception e) {
                    // An exception from start or from any write ends the loop, so the remaining
                    // chunks of this payload are skipped and only the error is logged.
                    LogUtil.logException(e, new StringBuilder("Error playing TTS audio: "), "RTASRModelImplMsAST");
                }
                return;
            }
            case 1: {
                TtsModelImpl3 p = (TtsModelImpl3) this.target;
                TTSRequest ttsRequest = (TTSRequest) this.argument;
                // The request is appended while holding the model's monitor. playNext is called
                // only after that lock is released.
                synchronized (p) {
                    ((LinkedList) p.pending).add(ttsRequest);
                }
                p.playNext();
                break;
            }
            case 2: {
                TtsModelImpl ttsModel = (TtsModelImpl) this.target;
                TTSRequest ttsRequest2 = (TTSRequest) this.argument;
                ((LinkedList) ttsModel.queue).add(ttsRequest2);
                // Every enqueue is followed directly by a call to playNextFromQueue, which is
                // handed the next item.
                ttsModel.playNextFromQueue();
                return;
            }
            case 3: {
                PlaybackCallback pb = (PlaybackCallback) this.target;
                String message = (String) this.argument;
                // The PlaybackCallback only supplies the model. The message is added with a first
                // argument of 0 before the same text is passed to requestLlm.
                VoiceAssistantModelImpl vm = (VoiceAssistantModelImpl) pb.target;
                vm.addMessage(0, message);
                vm.requestLlm(message);
                break;
            }
            case 4: {
                SparkVoiceAssistant assistant = (SparkVoiceAssistant) this.target;
                byte[] bytes = (byte[]) this.argument;
                // Audio is written only when the bytes are non-empty and the assistant is started,
                // not stopped and not interrupted. In every other case the payload is dropped
                // without logging.
                if (bytes != null && bytes.length != 0 && assistant.started && !assistant.stopped && !assistant.interrupted) try {
                    // After a successful first start, this branch also calls togglePlayback(true)
                    // before writing, which case 0 does not do.
                    if (!assistant.playing) {
                        assistant.requestAudioFocus();
                        if (!assistant.audioPlayer.start()) {
                            FileLogger.logError("VoiceAssistantModelImplSpark", "Failed to start TTS AudioPlayer");
                            return;
                        }
                        assistant.playing = true;
                        assistant.togglePlayback(true);
                        FileLogger.logDebug("VoiceAssistantModelImplSpark", "TTS AudioPlayer started");
                    }

                    int chunkSize1 = assistant.audioPlayer.bufferSize;
                    int length1 = bytes.length;

                    // 每块的实际大小
                    int normalLength = Math.min(chunkSize1, length1);

                    // 分成几块
                    int totalChunks = normalLength != 0 ? (length1 % normalLength == 0 ? length1 / normalLength : length1 / normalLength + 1) : 0;

                    // 最后一块的大小
                    int lastLength = length1 - normalLength * (totalChunks - 1);

                    // This uses the same split as case 0. For example, bufferSize 2048 and 5000
                    // bytes give normalLength 2048, totalChunks 3, and a final 904-byte write at
                    // offset 4096.
                    while (i < totalChunks) {
                        // 播放
                        if (i == totalChunks - 1) {
                            assistant.audioPlayer.write(i * normalLength, lastLength, bytes);
                        } else {
                            assistant.audioPlayer.write(i * normalLength, normalLength, bytes);
                        }
                        i++;
                    }
                } catch (Exception e1) {
                    String tag = "VoiceAssistantModelImplSpark";
                    StringBuilder sb = new StringBuilder("Error playing TTS audio: ");
                    LogUtil.logException(e1, sb, tag);
                }
                return;
            }
            case 5: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.target;
                // The dispatcher's target is cast to PreviewView, and the request is handed to
                // that view's surface provider.
                CaptureConfig request = (CaptureConfig) this.argument;
                ((PreviewView) dispatcher.target).mSurfaceProvider.onSurfaceRequested(request);
                return;
            }
            case 6: {
                CameraSession session = (CameraSession) this.target;
                CaptureConfig request = (CaptureConfig) this.argument;
                CaptureConfig captureConfig2 = session.activeConfig;
                // Pending state is cleared only when the finished request is the same instance
                // still stored. A newer request left in activeConfig is kept.
                if (captureConfig2 != null && captureConfig2 == request) {
                    session.activeConfig = null;
                    session.activeHolder = null;
                }
                // The Dismissible is dismissed and cleared whether or not the request matched.
                // Clearing it keeps a later run from dismissing the same listener again.
                Dismissible listener = session.dismissible;
                if (listener != null) {
                    listener.dismiss();
                    session.dismissible = null;
                }
                return;
            }
            case 7: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                ResultFuture innerFuture = (ResultFuture) this.argument;
                // The constraintsLost flag is read and the outer result is resolved inside one
                // synchronized block on the worker's lock.
                synchronized (constraintTrackingWorker.lock) {
                    if (constraintTrackingWorker.constraintsLost) {
                        SettableResult future = constraintTrackingWorker.result;
                        Kotlin.checkNotNullParameter(future, "future");
                        String str = Defaults.MESSAGE;
                        // With constraints unmet, the outer future gets Cancelled instead of
                        // the inner work's result.
                        future.set(new Cancelled());
                    } else {
                        // When constraints still hold, innerFuture is passed to setFuture on the
                        // outer result.
                        constraintTrackingWorker.result.setFuture(innerFuture);
                    }
                }
                break;
            }
            case 8: {
                CallTransSummaryActivity activity = (CallTransSummaryActivity) this.target;
                File file = (File) this.argument;
                int state = CallTransSummaryActivity.DEFAULT_STATE;
                // Once the activity is finishing or destroyed, nothing happens: no dialog is
                // dismissed and no toast or share is started.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.dismissLoading();
                    // A null file shows the export-failure toast. Otherwise the absolute path is
                    // shared asynchronously as application/pdf under the export title, with
                    // CallTransExportCallback attached.
                    if (file == null) {
                        ToastUtil.show(activity, activity.getString(R.string.ysai_export_fail));
                        return;
                    } else {
                        String absolutePath = file.getAbsolutePath();
                        String string = activity.getString(R.string.ysai_export_pdf);
                        ShareUtils.shareFileAsync(activity, new CallTransExportCallback(activity), absolutePath, "application/pdf", string);
                        return;
                    }
                }
                return;
            }
            case 9: {
                CardRecordSummaryActivity cardActivity = (CardRecordSummaryActivity) this.target;
                File cardFile = (File) this.argument;
                int selection = CardRecordSummaryActivity.NO_SELECTION;
                // This follows the same flow as case 8, but it dismisses the options dialog and
                // passes CardSummaryCallback2 built with 0.
                if (cardActivity.isFinishing() || cardActivity.isDestroyed()) {
                    return;
                }
                cardActivity.dismissOptionsDialog();
                if (cardFile == null) {
                    ToastUtil.show(cardActivity, cardActivity.getString(R.string.ysai_export_fail));
                    return;
                } else {
                    String cardPath = cardFile.getAbsolutePath();
                    String title = cardActivity.getString(R.string.ysai_export_pdf);
                    ShareUtils.shareFileAsync(cardActivity, new CardSummaryCallback2(cardActivity, 0), cardPath, "application/pdf", title);
                    return;
                }
            }
            case 10: {
                ConvTranslationActivity convTranslationActivity = (ConvTranslationActivity) this.target;
                List messageList = (List) this.argument;
                int playType = ConvTranslationActivity.DEFAULT_PLAY_TYPE;
                // Null and empty lists both show the empty view. Non-empty lists make it INVISIBLE
                // rather than GONE, so it keeps its layout space.
                if (messageList != null && !messageList.isEmpty()) {
                    ((ConvBinding) convTranslationActivity.binding).emptyView.setVisibility(View.INVISIBLE);
                } else {
                    ((ConvBinding) convTranslationActivity.binding).emptyView.setVisibility(View.VISIBLE);
                }
                // While the repository reports running, a ConvTranslationRunnable built with 2 is
                // posted to the UI thread.
                if (convTranslationActivity.viewModel.repository.isRunning()) {
                    convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 2));
                }
                return;
            }
            case 11: {
                FreeTalkActivity freeTalkActivity = (FreeTalkActivity) this.target;
                List talkList = (List) this.argument;
                int mode = FreeTalkActivity.DEFAULT_MODE;
                // Unlike case 10, a destroyed activity returns before the binding is touched.
                if (freeTalkActivity.isDestroyed()) {
                    return;
                }
                if (talkList != null && !talkList.isEmpty()) {
                    ((FreeTalkBinding) freeTalkActivity.binding).emptyView.setVisibility(View.INVISIBLE);
                } else {
                    ((FreeTalkBinding) freeTalkActivity.binding).emptyView.setVisibility(View.VISIBLE);
                }
                // While the view model reports background activity, a FreeTalkRunnable built with
                // 1 is posted to the UI thread.
                if (freeTalkActivity.viewModel.isBackgroundActive()) {
                    freeTalkActivity.runOnUiThread(new FreeTalkRunnable(freeTalkActivity, 1));
                    return;
                }
                return;
            }
            case 12: {
                WebApiBridge bridge = (WebApiBridge) this.target;
                String callbackId = (String) this.argument;
                HongEnWebActivity webActivity = bridge.activity;
                try {
                    // The token is fetched on the thread running this branch. Both outcomes are
                    // handed back through WebView.post, which runs the TaskRunner on the view's UI
                    // thread.
                    byte[] token = HongEnWebActivity.fetchAuthToken(webActivity);
                    // Flag 2 is Base64.NO_WRAP, so the encoded token is a single line with no line
                    // breaks.
                    String encodeToString = Base64.encodeToString(token, 2);
                    ((AiWebBinding) webActivity.binding).webView.post(new TaskRunner(webActivity, "__translatorAuthResolve", callbackId, encodeToString, 8));
                    return;
                } catch (Exception e2) {
                    Log.e("HongEnWebActivity", "translator token request failed", e2);
                    String message = e2.getMessage();
                    int errorCode = HongEnWebActivity.DEFAULT_ERROR_CODE;
                    // A null exception message is replaced with fixed text, so the reject callback
                    // always receives a non-null string.
                    if (message == null) {
                        message = "Token request failed";
                    }
                    ((AiWebBinding) webActivity.binding).webView.post(new TaskRunner(webActivity, "__translatorAuthReject", callbackId, message, 8));
                    return;
                }
            }
            case 13: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                String tipMessage = (String) this.argument;
                int flag = LoginActivity.defaultFlag;
                // Synchronizing on the activity makes lazy creation of the CommonDialog and the
                // show check happen together, so concurrent calls share one dialog instance.
                synchronized (loginActivity) {
                    if (loginActivity.preferenceHelper == null) {
                        loginActivity.preferenceHelper = new CommonDialog();
                    }
                    // The tip is shown only if the dialog is not already added and the activity is
                    // resumed. Otherwise the message is dropped, not queued.
                    if (!loginActivity.preferenceHelper.isAdded() && loginActivity.resumed) {
                        loginActivity.preferenceHelper.title = loginActivity.getString(R.string.ysai_tip);
                        CommonDialog dialog = loginActivity.preferenceHelper;
                        dialog.showCancel = false;
                        dialog.message = tipMessage;
                        dialog.show(loginActivity.getSupportFragmentManager(), loginActivity.tag);
                    }
                    return;
                }
            }
            case 14: {
                LoginActivityHolder loginActivityHolder = (LoginActivityHolder) this.target;
                String reason = (String) this.argument;
                LoginActivity holderActivity = loginActivityHolder.activity;
                int loginFlag = LoginActivity.defaultFlag;
                LoadingDialogFragment loadingDialogFragment = holderActivity.loginHelper;
                // Dismiss is called only on a loading dialog that is currently added. The toast
                // then appends the reason after a single space.
                if (loadingDialogFragment.isAdded()) {
                    loadingDialogFragment.dismiss();
                }
                ToastUtil.show(holderActivity, holderActivity.getString(R.string.ysai_login_fail) + " " + reason);
                return;
            }
            case 15: {
                QRCodeScanActivity qRCodeScanActivity = (QRCodeScanActivity) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                int requestCode = QRCodeScanActivity.REQUEST_CODE_PICK_IMAGE;
                EnumMap map = DecodeConfig.hints;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // One int is allocated per pixel, so a 1080×1920 bitmap needs 2,073,600 ints.
                // getPixels copies every row with a stride equal to the width.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                LuminanceSource source = new LuminanceSource(width, height, pixels);
                Reader reader = new Reader();
                Result result = null;
                try {
                    reader.setHints(map);
                    // The first pass decodes the luminance source directly. Only when that returns
                    // null is a second pass tried with a Binarizer wrapping the same source.
                    result = QrDecoder.decode(reader, source);
                    if (result == null) {
                        result = QrDecoder.decode(reader, new Binarizer(source));
                    }
                } catch (Exception e5) {
                    // If either decode pass throws, the exception is logged and result stays null.
                    // An exception in the first pass also skips the second pass.
                    LogX.w(e5);
                } finally {
                    // reset runs in finally, so the reader's state is cleared on success, on a
                    // null result and after an exception.
                    reader.reset();
                }
                // A failed decode still ends the scan: scanResult is set to null, finishWithResult
                // is called, and the activity finishes.
                qRCodeScanActivity.scanResult = result != null ? result.text : null;
                qRCodeScanActivity.finishWithResult();
                qRCodeScanActivity.finish();
                return;
            }
            case 16: {
                RecordSummaryActivity summaryActivity = (RecordSummaryActivity) this.target;
                File summaryFile = (File) this.argument;
                int tab = RecordSummaryActivity.DEFAULT_TAB;
                if (!summaryActivity.isFinishing() && !summaryActivity.isDestroyed()) {
                    summaryActivity.dismissLoadingDialog();
                    if (summaryFile == null) {
                        ToastUtil.show(summaryActivity, summaryActivity.getString(R.string.ysai_export_fail));
                        return;
                    } else {
                        String summaryPath = summaryFile.getAbsolutePath();
                        String shareTitle = summaryActivity.getString(R.string.ysai_export_pdf);
                        ShareUtils.shareFileAsync(summaryActivity, new SummaryCallbacks(summaryActivity), summaryPath, "application/pdf", shareTitle);
                        return;
                    }
                }
                return;
            }
            case 17: {
                VideoTranslationActivity videoTranslationActivity = (VideoTranslationActivity) this.target;
                ArrayList messages = (ArrayList) this.argument;
                boolean autoScroll = VideoTranslationActivity.AUTO_SCROLL;
                // The list scrolls to its last item only when the list is non-empty and the user
                // has not scrolled manually. The emptiness check also avoids scrolling to index
                // −1.
                if (!messages.isEmpty() && !videoTranslationActivity.userScrolled) {
                    ((VideoTranslationBinding) videoTranslationActivity.binding).recyclerView.scrollToPosition(messages.size() - 1);
                }
                return;
            }
            case 18: {
                DeviceManager manager = (DeviceManager) this.target;
                DeviceInfo currentDevice = (DeviceInfo) this.argument;
                // The DeviceInfo is wrapped in a new entity and inserted through the DAO on
                // whichever thread runs this branch.
                manager.database.deviceInfoDao().addDevice(new DeviceInfoEntity(currentDevice));
                return;
            }
            case 19: {
                DeviceManager deviceManager = (DeviceManager) this.target;
                String mac = (String) this.argument;
                // getClass() serves only as a null check, throwing NullPointerException when the
                // target is null. Cases 20 and 23 use it the same way.
                deviceManager.getClass();
                // The entity passed to removeDevice carries only the MAC set here. Every other
                // field keeps its no-argument constructor value.
                DeviceInfoEntity entity = new DeviceInfoEntity();
                entity.setMac(mac);
                deviceManager.database.deviceInfoDao().removeDevice(entity);
                break;
            }
            case 20: {
                r_2 store = (r_2) this.target;
                Registrant mTarget = (Registrant) this.argument;
                store.getClass();
                // The store is registered with the Registrant passed as the argument.
                mTarget.register(store);
                break;
            }
            case 21: {
                ExecutorRelease release = (ExecutorRelease) this.target;
                Callback mCallback = (Callback) this.argument;
                ServiceOwner owner = release.owner;
                StateStore mTracker = owner.state;
                // The tracker's four collections are emptied and version reset to 0 under its
                // lock. The controller is stopped only after that.
                synchronized ((Object) mTracker.lock) {
                    mTracker.listeners.clear();
                    mTracker.pending.clear();
                    mTracker.cache.clear();
                    mTracker.tags.clear();
                    mTracker.version = 0;
                }
                owner.controller.stop();
                // Executor shutdown and thread quit happen only when a handler thread exists. An
                // executor that is not a ShutdownExecutor is left running.
                if (release.handlerThread != null) {
                    Executor mExecutor = release.executor;
                    if (mExecutor instanceof ShutdownExecutor) {
                        ShutdownExecutor shutdownExecutor = (ShutdownExecutor) mExecutor;
                        Object lock = shutdownExecutor.lock;
                        synchronized (lock) {
                            // isShutdown is checked under the executor's own lock, so shutdown is
                            // requested only while the service is still active.
                            if (!shutdownExecutor.service.isShutdown()) {
                                shutdownExecutor.service.shutdown();
                            }
                        }
                    }
                    release.handlerThread.quit();
                }
                // The callback gets onComplete(null) only after every release step above has
                // finished without throwing.
                mCallback.onComplete(null);
                break;
            }
            case 22: {
                Releasable first = (Releasable) this.target;
                Releasable second = (Releasable) this.argument;
                // first is released before second. A null second is skipped, but a null first
                // throws NullPointerException.
                first.release();
                if (second != null) {
                    second.release();
                    return;
                }
                return;
            }
            case 23: {
                Registrable registrable = (Registrable) this.target;
                Registrant injector = (Registrant) this.argument;
                registrable.getClass();
                // The Registrable is passed to the Registrant's register method.
                injector.register(registrable);
                return;
            }
            case 24: {
                ImageCallback iCallBack = (ImageCallback) this.target;
                // The argument is cast to CaptureConfig and forwarded unchanged to the callback.
                iCallBack.onImage((CaptureConfig) this.argument);
                return;
            }
            case 25: {
                BufferedValueSource source = (BufferedValueSource) this.target;
                ValueConsumer consumer = (ValueConsumer) this.argument;
                // The value is copied into i while holding the source's lock. The consumer is then
                // called outside the lock, so its code never runs while the lock is held.
                synchronized (source.lock) {
                    i = source.value;
                }
                consumer.accept(i);
                return;
            }
            case 26: {
                ControllerHolder controllerHolder = (ControllerHolder) this.target;
                Packet message = (Packet) this.argument;
                ControllerState controllerState = controllerHolder.state;
                int id = ProcessConstants.ID;
                ChannelRegistry channelRegistry = controllerState.registry;
                // The primary handler receives the packet first, then each handler in the set.
                // Iterating a CopyOnWriteArraySet uses a snapshot, so handlers added or removed
                // during dispatch do not change this loop.
                channelRegistry.primary.handlePacket(message);
                for (ChannelHandler channel : (CopyOnWriteArraySet<ChannelHandler>) channelRegistry.handlers) {
                    channel.handlePacket(message);
                    int packetCode = message.code;
                }
                return;
            }
            case 27: {
                ControllerState controllerState3 = ((ControllerHolder) this.target).state;
                int id2 = ProcessConstants.ID;
                ChannelHandler channelHandler = controllerState3.registry.primary;
                // A fresh token from the primary handler is sent with code 1024 and an
                // EventPayload built from 4.
                channelHandler.send(channelHandler.newToken(), 1024, new EventPayload(4));
                return;
            }
            // Every code not handled above lands here. It expects a ControllerHolder target and an
            // IllegalStateException argument, and throws ClassCastException otherwise.
            default: {
                ControllerHolder holder = (ControllerHolder) this.target;
                IllegalStateException e6 = (IllegalStateException) this.argument;
                ControllerState state = holder.state;
                int id3 = ProcessConstants.ID;
                ChannelHandler channelHandler2 = state.registry.primary;
                Token token = channelHandler2.newToken();
                // The same token is both passed to send and stored in the payload alongside the
                // exception, under code 1038.
                channelHandler2.send(token, 1038, new EventPayload(token, e6));
                return;
            }
        }
    }
}
