/*
 * Runs a screen-specific action for one of several translation, chat and recording screens, chosen
 * by mode and applied to target. onSuccess shows that screen's tip dialog, except mode 1, which
 * closes the call screen instead. onFailure starts, stops or toggles the screen's feature. It
 * starts recognition or recording, warms up translation or TTS through TransUtil, and reports
 * starts and ends to UsageManagerHolder.usageManager with a feature number for each screen. All
 * working state lives on the target activities and their view models, which each branch reads and
 * writes directly; this class keeps only mode and target.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import analytics.Analytics;
import app.assistant.TransUtil;
import ui.binding.RecordActivityBinding;
import app.callback.CallbackDispatcher;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.service.FreeTalkBgService;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.ConvFtfTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VideoTranslationActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import androidx.core.content.ContextCompat;
import app.config2.AppStateHolder;
import app.config2.ResultKey;
import app.config2.TtsManagerHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;
import constants.AppConstants;
import app.task.CommonDialog;
import app.task.LoadingDialogFragment;
import navigation.ActivityNavigator;
import ai.core.SharedConfig;
import app.speech2.RtasrController;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.chat2.ChatListViewModel;
import app.chat2.FreeTalkViewModel;
import app.chat2.RecordViewModel;
import app.chat2.SimulInterpViewModel;
import app.chat2.VoiceTransViewModel;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class ActivityActions extends ResultKey {
    // Selects which screen the callback acts on
    public final int mode;
    /**
     * This is either the activity itself (modes 1, 2, 5 and the default branch) or a task object
     * whose activity field is read (modes 0, 3, 4, 6, 7 and 8). A target of any other type makes
     * the cast in that branch throw ClassCastException.
     */
    public final Object target;


    /**
     * Modes 0 through 8 each have their own branch in both methods. Any other value, such as 9,
     * falls to the default branch and must come with a VoiceTranslationActivity target.
     */
    public ActivityActions(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    /**
     * Shows the selected screen's tip dialog only when it is not yet added, because showing an
     * added DialogFragment again throws IllegalStateException. The number passed to
     * ActivityNavigator.show differs per screen. For modes 2, 3, 4, 6, 7 and the default, it
     * equals the number that onFailure passes to startFeature for the same screen.
     */
    @Override
    public final void onSuccess() {
        switch (mode) {
            case 0:
                AIChatActivity aIChatActivity = ((AIChatActionTask) target).activity;
                CommonDialog commonDialog = aIChatActivity.tipDialog;
                if (!commonDialog.isAdded()) {
                    ActivityNavigator.show(aIChatActivity, commonDialog, 10);
                    commonDialog.show(aIChatActivity.getSupportFragmentManager(), aIChatActivity.TAG);
                    return;
                }
                return;
            // Mode 1 only finishes the call screen and shows no dialog.
            case 1:
                ((AIChatCallActivity) target).finish();
                return;
            case 2:
                CallTranslationActivity callTranslationActivity = (CallTranslationActivity) target;
                CommonDialog commonDialog2 = callTranslationActivity.helper;
                if (!commonDialog2.isAdded()) {
                    ActivityNavigator.show(callTranslationActivity, commonDialog2, 9);
                    commonDialog2.show(callTranslationActivity.getSupportFragmentManager(), callTranslationActivity.TAG);
                    return;
                }
                return;
            case 3:
                ConvFtfTranslationActivity convFtfTranslationActivity = ((ConvFtfRoleTask) target).activity;
                CommonDialog commonDialog3 = convFtfTranslationActivity.talkDialog;
                if (!commonDialog3.isAdded()) {
                    ActivityNavigator.show(convFtfTranslationActivity, commonDialog3, 3);
                    commonDialog3.show(convFtfTranslationActivity.getSupportFragmentManager(), convFtfTranslationActivity.TAG);
                    return;
                }
                return;
            case 4:
                ConvTranslationActivity convTranslationActivity = ((ConvTranslationClick) target).activity;
                CommonDialog commonDialog4 = convTranslationActivity.tipDialog;
                if (!commonDialog4.isAdded()) {
                    ActivityNavigator.show(convTranslationActivity, commonDialog4, 3);
                    commonDialog4.show(convTranslationActivity.getSupportFragmentManager(), convTranslationActivity.TAG);
                    return;
                }
                return;
            case 5:
                FreeTalkActivity freeTalkActivity = (FreeTalkActivity) target;
                int i2 = FreeTalkActivity.DEFAULT_MODE;
                // Only the free-talk branch also checks resumed and isStateSaved. Showing a
                // fragment after the activity state has been saved throws IllegalStateException,
                // so a call that arrives while the screen is not resumed is dropped rather than
                // deferred.
                if (freeTalkActivity.resumed && !freeTalkActivity.getSupportFragmentManager().isStateSaved()) {
                    CommonDialog commonDialog5 = freeTalkActivity.tipDialog;
                    if (!commonDialog5.isAdded()) {
                        ActivityNavigator.show(freeTalkActivity, commonDialog5, 1);
                        commonDialog5.show(freeTalkActivity.getSupportFragmentManager(), freeTalkActivity.TAG);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                RecordActivity recordActivity = ((RecordActivityTask) target).activity;
                CommonDialog commonDialog6 = recordActivity.tipDialog;
                if (!commonDialog6.isAdded()) {
                    ActivityNavigator.show(recordActivity, commonDialog6, 8);
                    commonDialog6.show(recordActivity.getSupportFragmentManager(), recordActivity.TAG);
                    return;
                }
                return;
            case 7:
                SimulInterpActivity simulInterpActivity = ((SimulInterpTask) target).activity;
                CommonDialog commonDialog7 = simulInterpActivity.tipDialog;
                if (!commonDialog7.isAdded()) {
                    ActivityNavigator.show(simulInterpActivity, commonDialog7, 4);
                    commonDialog7.show(simulInterpActivity.getSupportFragmentManager(), simulInterpActivity.TAG);
                    return;
                }
                return;
            case 8:
                VideoTranslationActivity videoTranslationActivity = ((VideoTranslationTask) target).activity;
                boolean z = VideoTranslationActivity.DEFAULT_FLAG;
                CommonDialog commonDialog8 = videoTranslationActivity.commonDialog;
                if (!commonDialog8.isAdded()) {
                    ActivityNavigator.show(videoTranslationActivity, commonDialog8, 12);
                    commonDialog8.show(videoTranslationActivity.getSupportFragmentManager(), videoTranslationActivity.TAG);
                    return;
                }
                return;
            default:
                VoiceTranslationActivity voiceTranslationActivity = (VoiceTranslationActivity) target;
                CommonDialog commonDialog9 = voiceTranslationActivity.tipDialog;
                if (!commonDialog9.isAdded()) {
                    ActivityNavigator.show(voiceTranslationActivity, commonDialog9, 2);
                    commonDialog9.show(voiceTranslationActivity.getSupportFragmentManager(), voiceTranslationActivity.TAG);
                    return;
                }
                return;
        }
    }

    /**
     * Starts or toggles the feature for the mode's screen.
     */
    @Override
    public final void onFailure() {
        switch (mode) {
            case 0:
                AIChatActivity aIChatActivity = ((AIChatActionTask) target).activity;
                // From Android 13 (TIRAMISU), the call screen opens only once POST_NOTIFICATIONS
                // is granted. Below that level, no permission is checked and the screen opens
                // directly at the end of this case.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(aIChatActivity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        aIChatActivity.startActivity(new Intent(aIChatActivity, AIChatCallActivity.class));
                        return;
                    }
                    String string = aIChatActivity.getString(R.string.ysai_ai_open_notification_tip);
                    // The warning dialog's confirm button is wired to a CallbackDispatcher built
                    // with 20 and this callback. The dialog fields are set only when the dialog is
                    // not already added, so a dialog already on screen keeps its current text and
                    // listener.
                    CallbackDispatcher canvasListener = new CallbackDispatcher(20, this);
                    CommonDialog commonDialog = aIChatActivity.warnDialog;
                    if (!commonDialog.isAdded()) {
                        commonDialog.iconRes = 0;
                        commonDialog.showCancel = true;
                        commonDialog.title = aIChatActivity.getString(R.string.ysai_tip);
                        commonDialog.message = string;
                        commonDialog.confirmListener = canvasListener;
                        commonDialog.show(aIChatActivity.getSupportFragmentManager(), aIChatActivity.TAG);
                        return;
                    }
                    return;
                }
                aIChatActivity.startActivity(new Intent(aIChatActivity, AIChatCallActivity.class));
                return;
            case 1:
                AIChatCallActivity aIChatCallActivity = (AIChatCallActivity) target;
                // Starts the call first, then stamps startTime with the current wall-clock millis,
                // and only then reports usage feature 10.
                aIChatCallActivity.viewModel.recorder.startCall();
                aIChatCallActivity.startTime = System.currentTimeMillis();
                ExecutorService executorService = UsageStatisticsManager.executor;
                UsageManagerHolder.usageManager.startFeature(10);
                return;
            case 2:
                CallTranslationActivity callTranslationActivity = (CallTranslationActivity) target;
                // The view model starts with the screen's input and output languages before
                // translation is warmed up and usage feature 9 is reported.
                callTranslationActivity.viewModel.start(callTranslationActivity.inputLanguage, callTranslationActivity.outputLanguage);
                TransUtil.warmUpTrans();
                UsageManagerHolder.usageManager.startFeature(9);
                callTranslationActivity.showRecording(true);
                return;
            case 3:
                // role drives a toggle. From null, the tap starts recognition and sets role A;
                // from A, it stops recognition and clears role to null; from B, it changes
                // nothing.
                r_2 tracker = ResultKey.first;
                ConvFtfTranslationActivity convFtfTranslationActivity = ((ConvFtfRoleTask) target).activity;
                Role role = convFtfTranslationActivity.role;
                if (role == null) {
                    // Any TTS playback is stopped before recognition starts.
                    TtsManagerHolder.ttsManager.stopTts(null);
                    convFtfTranslationActivity.runOnUiThread(new TranslationViewUpdater(convFtfTranslationActivity, 3));
                    convFtfTranslationActivity.role = Role.A;
                    // The current languages are copied into defaultLangIn and defaultLangOut, and
                    // configure reads those copies, so recognition uses the languages selected at
                    // the moment of the tap.
                    String langIn = convFtfTranslationActivity.langIn;
                    String langOut = convFtfTranslationActivity.langOut;
                    convFtfTranslationActivity.defaultLangIn = langIn;
                    convFtfTranslationActivity.defaultLangOut = langOut;
                    FileLogger.logDebug(convFtfTranslationActivity.TAG, "startASR");
                    ChatListViewModel chatListViewModel = convFtfTranslationActivity.viewModel;
                    // role was set to A just above, so name() here is always "A".
                    String name = convFtfTranslationActivity.role.name();
                    String str3 = convFtfTranslationActivity.defaultLangIn;
                    String str4 = convFtfTranslationActivity.defaultLangOut;
                    chatListViewModel.repository.configure(name, str3, true, str4);
                    TransUtil.warmUpTrans();
                    ExecutorService executorService2 = UsageStatisticsManager.executor;
                    UsageManagerHolder.usageManager.startFeature(3);
                    tracker.F();
                    // lastActionTime marks the start so that the stop branch below can report the
                    // session length.
                    convFtfTranslationActivity.lastActionTime = System.currentTimeMillis();
                    return;
                } else if (role == Role.B) {
                    return;
                } else {
                    Role role2 = Role.A;
                    if (role == role2) {
                        convFtfTranslationActivity.runOnUiThread(new TranslationViewUpdater(convFtfTranslationActivity, 2));
                        // Clearing role to null comes before the repository is stopped, TTS is
                        // warmed up and the end of feature 3 is reported.
                        convFtfTranslationActivity.role = null;
                        FileLogger.logDebug(convFtfTranslationActivity.TAG, "stopASR");
                        convFtfTranslationActivity.viewModel.repository.stop();
                        TransUtil.warmUpTts();
                        ExecutorService executorService3 = UsageStatisticsManager.executor;
                        UsageManagerHolder.usageManager.endFeature(3);
                        // Reports the session length in whole seconds; integer division truncates,
                        // so 95,400 ms since lastActionTime is reported as 95.
                        tracker.D((System.currentTimeMillis() - convFtfTranslationActivity.lastActionTime) / 1000);
                        // Audio routing is applied for role A, the role just stopped, after role
                        // has already been cleared.
                        ConvFtfTranslationActivity.routeAudioByRole(convFtfTranslationActivity, role2);
                        return;
                    }
                    return;
                }
            case 4:
                // This mode uses the same role toggle as mode 3, with timestamp in place of
                // lastActionTime. When stopping, it also resets A's icon.
                r_2 tracker2 = ResultKey.first;
                ConvTranslationActivity convTranslationActivity = ((ConvTranslationClick) target).activity;
                Role role3 = convTranslationActivity.role;
                if (role3 == null) {
                    TtsManagerHolder.ttsManager.stopTts(null);
                    convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 1));
                    convTranslationActivity.role = Role.A;
                    String langIn2 = convTranslationActivity.fromLanguage;
                    String langOut2 = convTranslationActivity.toLanguage;
                    convTranslationActivity.defaultFromLanguage = langIn2;
                    convTranslationActivity.defaultToLanguage = langOut2;
                    FileLogger.logDebug(convTranslationActivity.TAG, "startASR");
                    ChatListViewModel chatListViewModel2 = convTranslationActivity.viewModel;
                    String name2 = convTranslationActivity.role.name();
                    String str5 = convTranslationActivity.defaultFromLanguage;
                    String str6 = convTranslationActivity.defaultToLanguage;
                    chatListViewModel2.repository.configure(name2, str5, true, str6);
                    TransUtil.warmUpTrans();
                    ExecutorService executorService4 = UsageStatisticsManager.executor;
                    UsageManagerHolder.usageManager.startFeature(3);
                    tracker2.F();
                    convTranslationActivity.timestamp = System.currentTimeMillis();
                    return;
                } else if (role3 == Role.B) {
                    return;
                } else {
                    Role role4 = Role.A;
                    if (role3 == role4) {
                        r_2 prefs = r_2.o();
                        int defaultPlayType = AppConstants.PLAY_TYPE_AUTO;
                        // When no value has been saved under "ct_play_type", the stored play type
                        // falls back to PLAY_TYPE_AUTO.
                        int i2 = ((SharedPreferences) prefs.c).getInt("ct_play_type", defaultPlayType);
                        // A's icon as refreshPlayIcons sets it: the headset icon in split and
                        // headset modes; auto and unknown stored values get the normal icon.
                        int ic_talk_normal = (i2 == AppConstants.PLAY_TYPE_SPLIT || i2 == AppConstants.PLAY_TYPE_HEADSET) ? R.drawable.ai_ic_headset : R.drawable.ai_ic_talk_normal;
                        // runOnUiThread keeps these two runnables in order. Both run at once when
                        // already on the main thread, and otherwise they are posted in sequence.
                        convTranslationActivity.runOnUiThread(new ConvResetRunnable(convTranslationActivity, ic_talk_normal, 1));
                        convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 2));
                        convTranslationActivity.role = null;
                        FileLogger.logDebug(convTranslationActivity.TAG, "stopASR");
                        convTranslationActivity.viewModel.repository.stop();
                        TransUtil.warmUpTts();
                        ExecutorService executorService5 = UsageStatisticsManager.executor;
                        UsageManagerHolder.usageManager.endFeature(3);
                        tracker2.D((System.currentTimeMillis() - convTranslationActivity.timestamp) / 1000);
                        // applyPlayType receives role A, the role that was just stopped, after
                        // role has been cleared to null.
                        ConvTranslationActivity.applyPlayType(convTranslationActivity, role4);
                        return;
                    }
                    return;
                }
            case 5:
                FreeTalkActivity freeTalkActivity = (FreeTalkActivity) target;
                int i3 = FreeTalkActivity.DEFAULT_MODE;
                // Every guard must pass or the tap is ignored. The screen must be resumed, a view
                // model present, the activity neither finishing nor destroyed, recognition not yet
                // enabled, and neither the background service nor background work already active.
                if (freeTalkActivity.resumed && freeTalkActivity.viewModel != null && !freeTalkActivity.isFinishing() && !freeTalkActivity.isDestroyed()) {
                    if (!freeTalkActivity.asrEnabled) {
                        FreeTalkViewModel freeTalkViewModel = freeTalkActivity.viewModel;
                        freeTalkViewModel.getClass();
                        if (!FreeTalkViewModel.isServiceRunning() && !freeTalkActivity.viewModel.isBackgroundActive()) {
                            // asrEnabled is set before any start work, so a later tap that reaches
                            // this case fails the asrEnabled guard above.
                            freeTalkActivity.asrEnabled = true;
                            if (freeTalkActivity.resumed && !freeTalkActivity.getSupportFragmentManager().isStateSaved()) {
                                LoadingDialogFragment loadingDialogFragment = freeTalkActivity.messageQueue;
                                if (!loadingDialogFragment.isShowing()) {
                                    // The loading dialog gets a 10000 ms timeout, and
                                    // FreeTalkRunnable mode 2 is queued only when the screen can
                                    // still take fragments and the dialog is not already showing.
                                    // Recognition starts whether or not this happens.
                                    loadingDialogFragment.timeoutMs = 10000L;
                                    freeTalkActivity.runOnUiThread(new FreeTalkRunnable(freeTalkActivity, 2));
                                }
                            }
                            TtsManagerHolder.ttsManager.stopTts(null);
                            FileLogger.logDebug(freeTalkActivity.TAG, "startASR");
                            FreeTalkViewModel freeTalkViewModel2 = freeTalkActivity.viewModel;
                            String str7 = freeTalkActivity.sourceLanguage;
                            String str8 = freeTalkActivity.targetLanguage;
                            freeTalkViewModel2.getClass();
                            // Reuse the running background service, otherwise start it
                            FreeTalkBgService freeTalkBgService = FreeTalkBgService.instance;
                            if (freeTalkBgService != null && freeTalkBgService.engine != null) {
                                freeTalkBgService.startFreeTalk(str7, str8);
                                return;
                            }
                            // The service intent carries the start action and both languages as
                            // extras. If AppUtils.appContext is null, no service is started and
                            // asrEnabled stays true.
                            Context context = AppUtils.appContext;
                            if (context != null) {
                                Intent intent = new Intent(context, FreeTalkBgService.class);
                                intent.setAction("com.selviro.ai.service.ACTION_START_FREE_TALK");
                                intent.putExtra("com.selviro.ai.service.EXTRA_FREE_TALK_SRC_LANGUAGE", str7);
                                intent.putExtra("com.selviro.ai.service.EXTRA_FREE_TALK_TRANS_LANGUAGE", str8);
                                int i4 = AppStateHolder.state.mode;
                                SharedConfig.sharedConfig.getClass();
                                context.startService(intent);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                RecordActivity recordActivity = ((RecordActivityTask) target).activity;
                // There are three outcomes. An enabled, translating recorder is flushed and the
                // recording status, stop icon and pause label are set. An enabled recorder that is
                // not translating is paused and shown as paused. A disabled recorder starts
                // recording.
                if (recordActivity.viewModel.recorder.isEnabled()) {
                    if (recordActivity.viewModel.recorder.isTranslating()) {
                        recordActivity.viewModel.recorder.flush();
                        ((RecordActivityBinding) recordActivity.binding).tvRecordStatus.setText(R.string.ysai_recording_recognition);
                        ((RecordActivityBinding) recordActivity.binding).ivRecordAction.setImageResource(R.drawable.ai_ic_record_stop);
                        ((RecordActivityBinding) recordActivity.binding).tvRecordAction.setText(R.string.ysai_pause);
                        return;
                    }
                    recordActivity.viewModel.recorder.pause();
                    RecordActivity.showPausedState(recordActivity);
                    return;
                }
                RecordViewModel recordViewModel = recordActivity.viewModel;
                String str9 = recordActivity.language;
                RtasrController rtasrController = recordViewModel.recorder;
                recordViewModel.recordTitle = str9;
                // A recordId of -1 marks a record not yet created. Only then are startTime, the
                // formatted name and a PCM path in the cache dir set, and the path is passed to
                // setLanguage. For example, startTime 12345 gives temp_record_audio_12345.pcm. An
                // existing record keeps its earlier path.
                if (recordViewModel.recordId == -1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    recordViewModel.startTime = currentTimeMillis;
                    recordViewModel.recordName = AppUtils.formatDateTime(currentTimeMillis);
                    recordViewModel.audioPath = AppUtils.appContext.getCacheDir() + File.separator + "temp_record_audio_" + recordViewModel.startTime + ".pcm";
                    rtasrController.setLanguage(recordViewModel.audioPath);
                }
                // saveRecord runs after the fields above are set, for both new and existing
                // records, and before the target language is applied.
                recordViewModel.saveRecord();
                rtasrController.setTargetLanguage(str9);
                TransUtil.warmUpTrans();
                ExecutorService executorService6 = UsageStatisticsManager.executor;
                UsageManagerHolder.usageManager.startFeature(8);
                // The idle view becomes INVISIBLE and keeps its space; the recording views become
                // VISIBLE.
                recordActivity.recordStartTime = System.currentTimeMillis();
                ((RecordActivityBinding) recordActivity.binding).idleView.setVisibility(View.INVISIBLE);
                ((RecordActivityBinding) recordActivity.binding).tvRecordStatus.setText(R.string.ysai_recording_recognition);
                ((RecordActivityBinding) recordActivity.binding).recordingView.setVisibility(View.VISIBLE);
                ((RecordActivityBinding) recordActivity.binding).recordingActionsView.setVisibility(View.VISIBLE);
                ((RecordActivityBinding) recordActivity.binding).ivRecordAction.setImageResource(R.drawable.ai_ic_record_stop);
                ((RecordActivityBinding) recordActivity.binding).tvRecordAction.setText(R.string.ysai_pause);
                return;
            case 7:
                r_2 tracker3 = ResultKey.first;
                SimulInterpActivity simulInterpActivity = ((SimulInterpTask) target).activity;
                // The repository's enabled state selects the action: when enabled, recognition
                // stops; when disabled, it starts.
                if (simulInterpActivity.viewModel.repository.isEnabled()) {
                    // An elapsedTime of 0 means no start has been stamped, so no duration is
                    // reported. Otherwise J receives the whole seconds elapsed since that stamp.
                    if (simulInterpActivity.elapsedTime != 0) {
                        tracker3.J((System.currentTimeMillis() - simulInterpActivity.elapsedTime) / 1000);
                    }
                    simulInterpActivity.runOnUiThread(new SimulInterpControlsRunnable(simulInterpActivity, 1));
                    simulInterpActivity.stopRecognition();
                    return;
                }
                TtsManagerHolder.ttsManager.stopTts(null);
                simulInterpActivity.runOnUiThread(new SimulInterpControlsRunnable(simulInterpActivity, 0));
                // elapsedTime is stamped only while it is 0; this method never sets it back to 0.
                if (simulInterpActivity.elapsedTime == 0) {
                    simulInterpActivity.elapsedTime = System.currentTimeMillis();
                }
                FileLogger.logDebug(simulInterpActivity.TAG, "startASR");
                SimulInterpViewModel simulInterpViewModel = simulInterpActivity.viewModel;
                String langIn3 = simulInterpActivity.langIn;
                String langOut3 = simulInterpActivity.langOut;
                // The view model is marked running and not paused before its repository is
                // configured with the input and output languages.
                simulInterpViewModel.isRunning = true;
                simulInterpViewModel.isPaused = false;
                simulInterpViewModel.repository.configure("SimulInterpViewModel", langIn3, true, langOut3);
                TransUtil.warmUpTrans();
                ExecutorService executorService7 = UsageStatisticsManager.executor;
                UsageManagerHolder.usageManager.startFeature(4);
                // The analytics event is sent only when tracker3.b is true. It logs a count of 1
                // under simultaneous_translation_use, with _microsoft appended when isSpeakingMode
                // returns true.
                if (tracker3.b) {
                    boolean isMicrosoft = AppStateHolder.state.isSpeakingMode();
                    HashMap hashMap = new HashMap();
                    hashMap.put("count", 1);
                    String str10 = "simultaneous_translation_use";
                    if (isMicrosoft) {
                        str10 += "_microsoft";
                    }
                    Analytics.logEvent((Context) tracker3.d, str10, hashMap);
                    return;
                }
                return;
            case 8:
                VideoTranslationActivity videoTranslationActivity = ((VideoTranslationTask) target).activity;
                // isTranslating selects the direction: false starts video translation and true
                // stops it.
                if (!videoTranslationActivity.isTranslating) {
                    videoTranslationActivity.startVideoTranslation();
                    return;
                } else {
                    videoTranslationActivity.stopVideoTranslation();
                    return;
                }
            default:
                VoiceTranslationActivity voiceTranslationActivity = (VoiceTranslationActivity) target;
                VoiceTransViewModel voiceTransViewModel = voiceTranslationActivity.viewModel;
                // The default branch configures the engine with the current role's name, both
                // languages and true, then warms up translation and reports feature 2. Unlike the
                // role-toggling modes, this method has no stop path for it.
                String name3 = voiceTranslationActivity.currentRole.name();
                String str11 = voiceTranslationActivity.languageIn;
                String str12 = voiceTranslationActivity.languageOut;
                voiceTransViewModel.engine.configure(name3, str11, true, str12);
                TransUtil.warmUpTrans();
                ExecutorService executorService8 = UsageStatisticsManager.executor;
                UsageManagerHolder.usageManager.startFeature(2);
                return;
        }
    }
}
