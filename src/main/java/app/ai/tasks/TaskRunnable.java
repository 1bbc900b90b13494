/*
 * Runs one of many small, unrelated jobs, chosen by the integer kind given at construction and
 * applied to the target object, which each branch casts to the type it expects. The branches cover
 * a PCM capture loop that feeds a speech recognizer, voice-entry and payment dialog steps,
 * mind-map export to a shared PNG for three summary screens, and a playback progress tick that
 * reschedules itself. They also cover queue and callback hand-offs, Bluetooth scan and device
 * observer setup, and an idle-flag reset for a list view. A kind paired with the wrong target
 * fails with a ClassCastException at the first cast. Any kind outside 0 to 19 falls to the default
 * branch, which treats the target as a CustomRecyclerView.
 */
package app.ai.tasks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.view.View;

import app.util3.AppUtils;
import app.util3.DimenUtils;
import app.util3.FileLogger;
import app.util3.ShareUtils;
import app.util3.ToastUtil;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.calralix.audio.R;
import com.selviro.ai.service.SystemAudioRecordService;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeModeThreeActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.QhPsActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.CustomRecyclerView;

import app.chat2.RecordServiceConnection;
import app.chat2.ResultDispatcher;
import app.chat2.TranslateViewModel;

import app.ai.dispatch.QueueEntry;

import app.collect.DrawChatApi;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.TimeZone;

import ui.binding.ActivityAiHomeBinding;
import ui.binding.ActivityBinding;
import ui.binding.ActivityHomeBinding;
import ui.binding.CardRecordSummaryBinding;
import ui.binding.QhPsBinding;
import ui.binding.RecordActivityBinding;
import ui.binding.RecordSummaryBinding;

import app.voice2.ActivityActionCallbackWrapper;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.IvwManagerHolder;
import app.config2.ResultKey;
import app.config2.AudioRouteManager;
import app.manager.AudioRouteManagerHolder;

import app.queue.ChatBinding;

import app.speech2.RtasrController;

import app.ui.listeners.CallTransExportCallback;
import app.ui.listeners.CallTransSummaryCallback;
import app.ui.listeners.CardRecordSummaryCallback;
import app.ui.listeners.RecordSummaryCallback;
import app.ui.listeners.SettingsRefreshListener;
import app.ui.listeners.UiActionTask;

import app.bluetooth.device.BleScanner;

import app.media.PlaybackController;
import app.media.QueuedSource;
import app.media.SourceQueue;

import app.device3.BtUpgradeModelImpl;
import app.device3.DeviceStateObserver;

import app.dispatch.DeviceInfoRequest;

import app.events.ChannelHandler;
import app.events.ListenerInvoker;

import app.assistant.MultiSourceAdapter;

import app.completion.Callback;

import app.async.CallbackHolder;

import app.transfer.TransferSampleListener;

/**
 * Runnable whose action is selected by {@code kind}; {@code target} is the object it works on.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run; values 0 to 19 each have their own branch and any other value
     * reaches the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch works on; its required type depends on kind, e.g. kind 5 needs a
     * CallTransSummaryActivity and kind 14 a TransferSampleListener.
     */
    public final Object target;

    /**
     * Pairs a branch selector with its target; nothing is checked here, so a wrong pairing only
     * surfaces when run casts the target.
     */
    public TaskRunnable(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a kind-14 task for the listener; only the listener is kept, and the three numeric
     * arguments have no effect on what run does.
     */
    public TaskRunnable(TransferSampleListener holder, int generation, long netExpected, long netRead){
        kind = 14;
        target = holder;
    }

    @Override
    public final void run(){
        // Arrow-form cases do not fall through, so exactly one branch runs per call.
        switch(kind){
            case 0 -> {
                SystemAudioRecordService service = (SystemAudioRecordService) target;
                // Capture format for the read buffer: 16 kHz, mono, 16-bit PCM, which is 32000
                // bytes for each second of audio.
                final int SAMPLE_RATE = 16000;
                final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
                final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
                // The buffer is sized to the platform minimum for this format, and each read asks
                // for at most that many bytes; a negative error code here makes the array
                // allocation throw before any read.
                int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
                byte[] audioBuffer = new byte[minBufferSize];
                int packetCount = 0;
                // Read PCM while recording and hand a copy to the recognizer
                while(service.recording){
                    // The loop checks service.recording only between reads, so a stop takes effect
                    // once the current read returns; a read of 0 or a negative error code is
                    // skipped without ending the loop.
                    int bytesRead = service.audioRecord.read(audioBuffer, 0, minBufferSize);
                    if (bytesRead > 0){
                        if (packetCount < 5) {
                            packetCount++;
                        }

                        // The listener chain is read again for every packet, so setting or
                        // clearing captureListener mid-recording takes effect on the next buffer;
                        // while it is null the audio is read and dropped.
                        ResultDispatcher listener = service.captureListener;
                        if (listener != null){
                            RecordServiceConnection recordServiceConnection = (RecordServiceConnection) listener.target;
                            TranslateViewModel model = (TranslateViewModel) recordServiceConnection.target;
                            // Audio goes to the recognizer only while the view model is flagged
                            // dirty and has a recognizer; otherwise the packet is discarded.
                            boolean dirty = model.dirty;
                            RtasrController rtasr = model.recognizer;
                            if (dirty){
                                if (rtasr != null){
                                    // A fresh array of exactly bytesRead bytes is pushed because
                                    // audioBuffer is reused by the next read; e.g. a 1280-byte
                                    // read yields a 1280-byte copy.
                                    byte[] pcmCopy = new byte[bytesRead];
                                    System.arraycopy(audioBuffer, 0, pcmCopy, 0, bytesRead);
                                    rtasr.pushAudio(pcmCopy);
                                }
                            }
                        }
                    }
                }
            }

            case 1 -> {
                AIDrawActivity activity = (AIDrawActivity) target;
                // Index of the last adapter item, -1 when the list is empty; it is passed with the
                // value 6 to a task run on the UI thread, with no bounds check here.
                int lastIndex = activity.adapter.getItemCount() - 1;
                activity.runOnUiThread(new com.jieli.bluetooth.impl.rcsp.task.d_2(lastIndex, 6, activity));
            }

            case 2 -> {
                // The target is a UiActionTask that wraps the home activity, not the activity
                // itself.
                AIHomeActivity host = (AIHomeActivity) ((UiActionTask) target).target;
                AppConfig stateHolder = AppStateHolder.state;
                AudioRouteManager mgr = AudioRouteManagerHolder.manager;
                // With enableVibration set and no earphone connected, only a tip toast is shown;
                // in every other combination the voice entry is hidden and the assistant dialog
                // opened.
                if (stateHolder.enableVibration && !mgr.isEarphoneConnected()){
                    ToastUtil.show(host, host.getString(R.string.ysai_use_earphone_tip));
                }else{
                    ((ActivityAiHomeBinding) host.binding).voiceEntry.setVisibility(View.INVISIBLE);
                    host.showVoiceAssistantDialog();
                }
                // The start call on the IvwManagerHolder manager runs in both outcomes, after
                // either the toast or the dialog.
                IvwManagerHolder.manager.start();
            }

            case 3 -> {
                // Same flow as kind 2 for the mode-three home screen; only the binding type that
                // holds voiceEntry differs.
                AIHomeModeThreeActivity activity = (AIHomeModeThreeActivity) ((UiActionTask) target).target;
                AppConfig stateHolder = AppStateHolder.state;
                AudioRouteManager mgr = AudioRouteManagerHolder.manager;
                if (stateHolder.enableVibration && !mgr.isEarphoneConnected()){
                    ToastUtil.show(activity, activity.getString(R.string.ysai_use_earphone_tip));
                }else{
                    ((ActivityHomeBinding) activity.binding).voiceEntry.setVisibility(View.INVISIBLE);
                    activity.showVoiceAssistantDialog();
                }
                IvwManagerHolder.manager.start();
            }

            case 4 -> {
                MultiSourceAdapter adapter = (MultiSourceAdapter) target;
                // The adapter's target is the payment screen; the loading dialog is closed and
                // ResultKey.first refreshed before the success tip appears.
                AuthPayActivity authPayActivity = (AuthPayActivity) adapter.target;
                authPayActivity.hideLoadingDialog();
                ResultKey.first.refresh();
                // The tip dialog receives a wrapper built with kind 18 around the same adapter, so
                // the tip's follow-up action is decided by that wrapper.
                ActivityActionCallbackWrapper wrapper = new ActivityActionCallbackWrapper(18, adapter);
                authPayActivity.showTipDialog(authPayActivity.getString(R.string.ysai_auth_success), wrapper);
            }

            case 5 -> {
                CallTransSummaryActivity host = ((CallTransSummaryActivity) target);
                // The whole export is skipped when the activity is finishing or destroyed, so
                // nothing is drawn, dismissed or shared for a closing screen.
                boolean closing = host.isFinishing() || host.isDestroyed();
                if (!closing){
                    // Render the mind map into a bitmap and stamp the watermark in the bottom-right corner
                    Bitmap bitmap = Bitmap.createBitmap(((ActivityBinding) host.binding).mindMapView.getWidth(),
                            ((ActivityBinding) host.binding).mindMapView.getHeight(), Bitmap.Config.ARGB_8888);

                    // The background is filled before the view draws because a new ARGB_8888
                    // bitmap starts fully transparent; black in dark mode, white otherwise.
                    Canvas canvas = new Canvas(bitmap);
                    int backgroundColor = AppUtils.isDarkMode(host) ? Color.BLACK : Color.WHITE;
                    canvas.drawColor(backgroundColor);

                    ((ActivityBinding) host.binding).mindMapView.draw(canvas);

                    // Watermark colours are 60% opaque (alpha 0x99 is 153 of 255), white in dark
                    // mode and black in light mode, so the text contrasts with the fill chosen
                    // above.
                    int watermarkColor = (AppUtils.isDarkMode(host)) ? 0x99FFFFFF : 0x99000000;
                    Canvas watermarkCanvas = new Canvas(bitmap);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setTextSize(DimenUtils.spToPx(host, 18.0F));
                    paint.setColor(watermarkColor);
                    // Right alignment makes the x coordinate the text's right edge, so the text
                    // ends margin pixels from the right edge with its baseline margin pixels above
                    // the bottom; e.g. a 1080x1920 bitmap with a 60 px margin draws at (1020,
                    // 1860).
                    paint.setTextAlign(Paint.Align.RIGHT);
                    float margin = DimenUtils.dpToPx(host, 20.0F);
                    watermarkCanvas.drawText(host.getString(R.string.ysai_lyzj_import_watermark),
                            (bitmap.getWidth() - margin), (bitmap.getHeight() - margin), paint);

                    // The loading indicator is dismissed before the file work, so it is already
                    // gone whether the export then succeeds or shows the failure toast.
                    host.dismissLoading();
                    try{
                        // The millisecond timestamp keeps repeated exports from overwriting each
                        // other in the app's external files directory.
                        File file = new File(host.getExternalFilesDir(null),
                                "mindmap_" + System.currentTimeMillis() + ".png");
                        FileOutputStream out = new FileOutputStream(file);
                        // PNG is lossless, so the quality argument 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                        String path = file.getAbsolutePath();
                        String title = host.getString(R.string.ysai_export_mindmap);
                        // Sharing runs asynchronously with a callback bound to this activity; any
                        // exception thrown up to this call ends in a log entry and a failure toast
                        // instead.
                        ShareUtils.shareFileAsync(host, new CallTransSummaryCallback(host), path, "image/png", title);
                    } catch (Exception e) {
                        FileLogger.error("CallTransSummaryActivity", "exportMindMap error " + e.getMessage());
                        ToastUtil.show(host, host.getString(R.string.ysai_export_mindmap_fail));
                    }
                }
            }

            case 6 -> {
                CallTransExportCallback callback = ((CallTransExportCallback) target);
                // Hides the progress view of the activity held by the callback; the binding is
                // cast to ActivityBinding, the same type kind 5 uses for this screen.
                BaseActivity activity = callback.activity;
                ((ActivityBinding) activity.binding).progressView.setVisibility(View.GONE);
            }

            case 7 -> {
                // Same export steps as kind 5 for the card record summary screen: skip if closing,
                // fill, draw the mind map, stamp the watermark, close the dialog, write and share.
                CardRecordSummaryActivity activity = ((CardRecordSummaryActivity) target);
                boolean closing = activity.isFinishing() || activity.isDestroyed();
                if (!closing){
                    Bitmap bitmap = Bitmap.createBitmap(((CardRecordSummaryBinding) activity.binding).mindMapView
                        .getWidth(), ((CardRecordSummaryBinding) activity.binding).mindMapView.getHeight(), Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmap);
                    // These ARGB literals equal the Color.BLACK and Color.WHITE constants used in
                    // kind 5.
                    int backgroundColor = (AppUtils.isDarkMode(activity) ? 0xFF000000 : 0xFFFFFFFF);
                    canvas.drawColor(backgroundColor);
                    ((CardRecordSummaryBinding) activity.binding).mindMapView.draw(canvas);
                    int watermarkColor = (AppUtils.isDarkMode(activity) ? 0x99FFFFFF : 0x99000000);
                    Canvas watermarkCanvas = new Canvas(bitmap);
                    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                    p.setTextSize(DimenUtils.spToPx(activity, 18.0F));
                    p.setColor(watermarkColor);
                    p.setTextAlign(Paint.Align.RIGHT);
                    float margin = DimenUtils.dpToPx(activity, 20.0F);
                    watermarkCanvas.drawText(activity.getString(R.string.ysai_lyzj_import_watermark),
                            (bitmap.getWidth() - margin), (bitmap.getHeight() - margin), p);

                    // Here the dialog is dismissed through the activity's loadingDialog field
                    // rather than through a helper method.
                    activity.loadingDialog.dismiss();
                    try{
                        File file = new File(activity.getExternalFilesDir(null),
                            "mindmap_" + System.currentTimeMillis() + ".png");
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                        String path = file.getAbsolutePath();
                        String title = activity.getString(R.string.ysai_export_mindmap);
                        ShareUtils.shareFileAsync(activity, new CardRecordSummaryCallback(activity), path, "image/png", title);
                    } catch (Exception e) {
                        FileLogger.error("CardRecordSummaryActivity", "exportMindMap error " + e.getMessage());
                        ToastUtil.show(activity, activity.getString(R.string.ysai_export_mindmap_fail));
                    }
                }
            }

            case 8 -> {
                // Records at once if microphone permission is held; otherwise it only requests the
                // permission with request code 1001 and does not record during this run.
                HongEnWebActivity activity = ((HongEnWebActivity) target);
                if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
                    activity.startRecording();
                }else{
                    activity.requestPermissions(new String[] {
                        Manifest.permission.RECORD_AUDIO
                    }, 1001);
                }
            }

            case 9 -> {
                QhPsActivity activity = ((QhPsActivity) target);
                // The tick stops once mediaPlayer is null, because the reschedule below runs only
                // inside this check.
                MediaPlayer player = activity.mediaPlayer;
                if (player != null){
                    int position = player.getCurrentPosition();
                    int duration = activity.mediaPlayer.getDuration();
                    // Percentage played, rounded; e.g. 30000 of 120000 ms gives 25.
                    int progress = Math.round(((float) position / duration) * 100f);
                    long remaining = duration - position;
                    long remainder = remaining % 1000;
                    // Round the remaining time to the nearest second
                    long rounded = remaining + (remainder >= 500 ? 1000 - remainder : 0);
                    // A remaining time of zero or less shows 00:00 without formatting.
                    String remainingText = "00:00";
                    if (rounded > 0){
                        // The GMT zone makes the Date format as a plain duration; mm wraps at 60,
                        // so 3725000 ms shows 02:05.
                        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                        remainingText = format.format(new Date(rounded));
                    }
                    ((QhPsBinding) activity.binding).remainingTimeText.setText(remainingText);
                    ((QhPsBinding) activity.binding).progressBar.setProgress(progress);
                    // Posts a new kind-9 task one second later on the activity's handler, so the
                    // tick keeps itself running while the player exists.
                    TaskRunnable run = new TaskRunnable(9, activity);
                    activity.progressHandler.postDelayed(run, 1000);
                }
            }

            case 10 -> {
                RecordActivity activity = ((RecordActivity) target);
                // Scrolls only when the list has at least one item; an empty adapter gives -1 and
                // is skipped.
                int lastIndex = activity.adapter.getItemCount() - 1;
                if (lastIndex >= 0){
                    ((RecordActivityBinding) activity.binding).messageList.scrollToPosition(lastIndex);
                }
            }

            case 11 -> {
                RecordSummaryActivity activity = ((RecordSummaryActivity) target);
                boolean closing = activity.isFinishing() || activity.isDestroyed();
                if (!closing){
                    Bitmap bitmap = Bitmap.createBitmap(((RecordSummaryBinding) activity.binding).mindMapView
                        .getWidth(), ((RecordSummaryBinding) activity.binding).mindMapView.getHeight(), Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmap);
                    int backgroundColor = AppUtils.isDarkMode(activity) ? 0xFF000000 : 0xFFFFFFFF;
                    canvas.drawColor(backgroundColor);
                    ((RecordSummaryBinding) activity.binding).mindMapView.draw(canvas);
                    int watermarkColor = AppUtils.isDarkMode(activity) ? 0x99FFFFFF : 0x99000000;
                    Canvas watermarkCanvas = new Canvas(bitmap);
                    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                    p.setTextSize(DimenUtils.spToPx(activity, 18.0F));
                    p.setColor(watermarkColor);
                    p.setTextAlign(Paint.Align.RIGHT);
                    float margin = DimenUtils.dpToPx(activity, 20.0F);
                    watermarkCanvas.drawText(activity.getString(R.string.ysai_lyzj_import_watermark),
                            (bitmap.getWidth() - margin), (bitmap.getHeight() - margin), p);

                    activity.dismissLoadingDialog();
                    try{
                        File file = new File(activity.getExternalFilesDir(null),
                            "mindmap_" + System.currentTimeMillis() + ".png");
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                        String path = file.getAbsolutePath();
                        String title = activity.getString(R.string.ysai_export_mindmap);
                        ShareUtils.shareFileAsync(activity, new RecordSummaryCallback(activity, 1), path, "image/png", title);
                    } catch (Exception e) {
                        FileLogger.error("RecordSummaryActivity", "exportMindMap error " + e.getMessage());
                        ToastUtil.show(activity, activity.getString(R.string.ysai_export_mindmap_fail));
                    }
                }
            }

            case 12 -> {
                SettingsRefreshListener refreshListener = ((SettingsRefreshListener) target);
                SettingsActivity activity = refreshListener.activity;
                // The node list is rebuilt and its row redrawn only while the activity is alive
                // and its node picker is not open. Otherwise this tick does nothing.
                if(!activity.isFinishing() && !activity.isDestroyed() && !activity.speedDialog.isAdded()){
                    // The node list is rebuilt before the server type text is refreshed, so the
                    // text update follows the new list.
                    activity.populateServerNodes();
                    activity.updateServerTypeText();
                }
            }

            case 13 -> {
                // Delivers a null result at most once: the field is cleared after the call, so a
                // later run finds null and does nothing; if onResult throws, the field stays set.
                CallbackHolder holder = (CallbackHolder) target;
                Callback callback = holder.callback;
                if (callback != null){
                    callback.onResult(null);
                    holder.callback = null;
                }
            }

            case 14 -> {
                // Takes the last entry of the chat queue, or null when it is empty, and passes the
                // message built from it to the handler under code 1006 with a kind-9
                // ListenerInvoker.
                ChannelHandler handler = ((TransferSampleListener) target).handler;
                ChatBinding chatBinding = handler.queue;
                QueueEntry lastEntry = null;
                // An empty queue leaves lastEntry null, so sendMessage receives null.
                if (!((DrawChatApi) chatBinding.entries).isEmpty()){
                    DrawChatApi entries = (DrawChatApi) chatBinding.entries;
                    Object last;
                    // Take the last entry of the queue
                    if (entries != null){
                        if (entries.isEmpty()){
                            throw new NoSuchElementException();
                        }
                        // The last entry sits at size() - 1; e.g. three entries give index 2.
                        last = entries.get(entries.size() - 1);
                    }else{
                        Iterator iterator = entries.iterator();
                        do {
                            last = iterator.next();
                        } while (iterator.hasNext());
                    }
                    lastEntry = (QueueEntry) last;
                }
                handler.dispatch(handler.sendMessage(lastEntry), 1006, new ListenerInvoker(9));
            }

            // The stop call is the only action; the target must be a BleScanner.
            case 15 -> ((BleScanner) target).stopScan();

            case 16 -> {
                SourceQueue source = (SourceQueue) target;
                // Under source.lock the pending marker is cleared and any queued source is taken
                // out and submitted; the slot is emptied before submit, so a repeat run with
                // nothing newly queued submits nothing.
                synchronized (source.lock) {
                    source.pending = null;
                    QueuedSource queuedSource = source.queued;
                    if (queuedSource != null){
                        source.queued = null;
                        source.submit(queuedSource);
                    }
                }
            }

            // Delegates straight to the controller's update; the target must be a
            // PlaybackController.
            case 17 -> ((PlaybackController) target).update();

            case 18 -> {
                // Attaches the model's firmware-version and power observers with observeForever,
                // which has no lifecycle owner, so they stay attached until removed explicitly.
                BtUpgradeModelImpl model = (BtUpgradeModelImpl) target;
                DefaultDeviceCommManager deviceCommMgr = model.commManager;
                deviceCommMgr.getDeviceFirmwareVersion().observeForever(model.firmwareObserver);
                deviceCommMgr.getDevicePower().observeForever(model.powerObserver);
            }

            case 19 -> {
                // Attaches only the request's power observer, cast to DeviceStateObserver, to the
                // request's device manager.
                DeviceInfoRequest request = (DeviceInfoRequest) target;
                DefaultDeviceCommManager dm = (DefaultDeviceCommManager) request.manager;
                dm.getDevicePower().observeForever((DeviceStateObserver) request.powerObserver);
            }

            default -> {
                // Every kind without its own branch reaches here, so the target must be a
                // CustomRecyclerView.
                CustomRecyclerView v = (CustomRecyclerView) target;
                // Clear the interaction flag once 6 s have passed since the last interaction
                if (System.currentTimeMillis() - v.lastInteractionTime >= 6000){
                   // E.g. with the last interaction at time t, a run at t+5999 ms leaves the flag
                   // set and a run at t+6000 ms clears it.
                   v.interacting = false;
                }
            }
        }
    }

}
