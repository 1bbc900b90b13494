/*
 * Starts a recognition session for one of three owner models, chosen by kind. Each engine branch
 * builds an iFlytek engine with credentials from KeyManagerHolder, registers a callback object,
 * applies language and translation settings, then calls start. A zero return stamps the owner's
 * startTime, starts its timer and starts an audio source. Any other return clears the owner's
 * running flag and sends an ErrorMsg to its errorListener if one is set. In the last branch,
 * language pairs without Uyghur or Tibetan go to the owner's startRecognition instead.
 */
package app.speech2;

import android.content.Context;
import android.content.Intent;

import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.ast.AST;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.DeviceRecordLiveService;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.KeyManagerHolder;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.voice.LanguageLists;
import app.logging.LogUtil;

public final class RtasrStarter implements Runnable {

    // 0: AST model, 1: RTASR model, other: RTASR model for all languages
    public final int kind;

    public final RtasrController owner;
    public final String lang;
    public final String tranLang;
    public final boolean translate;
    public final String text;

    /**
     * Always builds a kind-1 task, so run treats the owner as RTASRModelImpl. Here translate comes
     * before text, but in the other constructor it comes after.
     */
    public RtasrStarter(RTASRModelImpl rTASRModelImpl, String lang, String tranLang, boolean translate, String text) {
        this.kind = 1;
        this.owner = rTASRModelImpl;
        this.lang = lang;
        this.tranLang = tranLang;
        this.translate = translate;
        this.text = text;
    }

    /**
     * The owner's runtime class must match kind or run throws ClassCastException: 0 needs
     * RtasrRecordModel, 1 needs RTASRModelImpl and any other value needs RTASRModelImplIfAll.
     */
    public RtasrStarter(RtasrController owner, String lang, String tranLang, String text, boolean translate, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.lang = lang;
        this.tranLang = tranLang;
        this.text = text;
        this.translate = translate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                RtasrRecordModel rtasrRecordModel = (RtasrRecordModel) owner;
                // A new AST engine for the SG_TYPE region is created on every run and replaces the
                // one held by the owner.
                rtasrRecordModel.ast = new AST(RegionType.SG_TYPE);
                AppConfig appConfig = AppStateHolder.state;
                // AST always uses the overseas credentials
                appConfig.isCloudMode();
                String key = KeyManagerHolder.keyManager.getKey("ifly_ast_app_id_oversea");
                appConfig.isCloudMode();
                String key2 = KeyManagerHolder.keyManager.getKey("ifly_ast_access_key_oversea");
                appConfig.isCloudMode();
                String key3 = KeyManagerHolder.keyManager.getKey("ifly_ast_access_secret_oversea");
                rtasrRecordModel.ast.setParams("ast_appid", key);
                rtasrRecordModel.ast.setParams("ast_apikey", key2);
                rtasrRecordModel.ast.setParams("ast_apisecret", key3);
                rtasrRecordModel.ast.registerCallbacks(new RtasrAstCallback(rtasrRecordModel, lang, tranLang, text));
                // In this branch text carries the target language. target_lang and trans_type are
                // set only when translate is true and text is not blank.
                if (translate && !AppUtils.isBlank(text)) {
                    rtasrRecordModel.ast.setParams("target_lang", text);
                    rtasrRecordModel.ast.setParams("trans_type", "normal");
                }
                // Speech output also needs encodeEnabled. Its speaker map joins the target code
                // and the voice name from LanguageLists with a dash, so text "xx" gives "xx-"
                // followed by that name.
                if (rtasrRecordModel.encodeEnabled && translate && !AppUtils.isBlank(text)) {
                    rtasrRecordModel.ast.setParams("use_tts", "true");
                    rtasrRecordModel.ast.setParams("tts_target_lang", text);
                    rtasrRecordModel.ast.setParams("tts_speed", appConfig.ttsVoiceSpeed);
                    String speakerMap = text + "-" + LanguageLists.getVoiceName(text);
                    rtasrRecordModel.ast.setParams("tts_speaker_map", speakerMap);
                    FileLogger.logDebug("RTASRModelImplAST", "tts_speaker_map = " + speakerMap);
                }
                rtasrRecordModel.ast.setParams("eng_vad_mdn", 2);
                FileLogger.logInfo("RTASRModelImplAST", "lang = " + tranLang + " tranLanguage = " + text + " enableTTS = " + rtasrRecordModel.encodeEnabled);
                // The engine is started with tranLang first, the opus-wb format and lang last;
                // only a return of 0 counts as success.
                int start = rtasrRecordModel.ast.start(tranLang, "opus-wb", 16000, lang);
                LogUtil.logWithCode(start, "mAST.start ret: ", "RTASRModelImplAST");
                if (start == 0) {
                    // RecordingTask's elapsed-time tick measures from startTime, so it is stamped
                    // on every successful start.
                    rtasrRecordModel.startTime = System.currentTimeMillis();
                    rtasrRecordModel.restartTimer();
                    Context context = rtasrRecordModel.context;
                    // Audio source choice: if the live service is in use and not stopped,
                    // DeviceRecordLiveService is started. Without the live service,
                    // AudioRecordService is started and bound. If the live service is already
                    // stopped, neither is started. RecordingTask's stop branch tests the same two
                    // flags.
                    if (rtasrRecordModel.useLiveService && !rtasrRecordModel.liveStopped) {
                        Intent intent = new Intent(context, DeviceRecordLiveService.class);
                        context.startService(intent);
                    } else if (!rtasrRecordModel.useLiveService) {
                        Intent intent2 = new Intent(context, AudioRecordService.class);
                        context.startService(intent2);
                        // Flag 1 is Context.BIND_AUTO_CREATE, and stopAction serves as the
                        // ServiceConnection.
                        context.bindService(intent2, rtasrRecordModel.stopAction, 1);
                        // The bind just requested completes asynchronously, so recording starts
                        // here only if a service object is already held from an earlier binding.
                        if (rtasrRecordModel.recording) {
                            AudioRecordService audioRecordService = rtasrRecordModel.audioService;
                            if (audioRecordService != null) {
                                audioRecordService.startRecording();
                            }
                        }
                    }
                    // The PCM stream is opened whenever the live service is in use, even when
                    // liveStopped kept the service from being started.
                    if (rtasrRecordModel.useLiveService) {
                        rtasrRecordModel.openPcmStream();
                        return;
                    }
                    return;
                }
                rtasrRecordModel.running = false;
                // In this branch the ErrorMsg code is fixed at 1; the engine's return value
                // appears only in the message text.
                ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplAST", 1, LogUtil.appendValue(start, "run error: "));
                ResultCallback3 resultCallback3 = rtasrRecordModel.errorListener;
                if (resultCallback3 != null) {
                    resultCallback3.onResult(errorMsg);
                    return;
                }
                return;
            case 1:
                RTASRModelImpl rTASRModelImpl = (RTASRModelImpl) owner;
                AppConfig appConfig2 = AppStateHolder.state;
                // Cloud mode picks the overseas RTASR key, otherwise the plain ifly_rtasr_key; the
                // last branch uses the same rule.
                String key4 = KeyManagerHolder.keyManager.getKey(appConfig2.isCloudMode() ? "ifly_rtasr_key_oversea" : "ifly_rtasr_key");
                rTASRModelImpl.rtasr = new RTASR(key4);
                rTASRModelImpl.rtasr.registerCallbacks(new RtasrResultListener(rTASRModelImpl, lang, tranLang, translate, text));
                // traditional Chinese is recognized as "cn"
                String langCode = ("zh-Hant".equals(lang) || "zh-TW".equals(lang)) ? "cn" : lang;
                rTASRModelImpl.rtasr.lang(langCode);
                rTASRModelImpl.rtasr.transType("normal");
                rTASRModelImpl.rtasr.vadMdn(2);
                // recordLive, which the log below reports as voice separation, selects role type 2
                // instead of 0.
                rTASRModelImpl.rtasr.roleType(rTASRModelImpl.recordLive ? 2 : 0);
                if (translate) {
                    rTASRModelImpl.rtasr.transStrategy(2);
                    // The target gets the same mapping as the source, so zh-TW or zh-Hant becomes
                    // cn.
                    String targetCode = ("zh-Hant".equals(tranLang) || "zh-TW".equals(tranLang)) ? "cn" : tranLang;
                    rTASRModelImpl.rtasr.targetLang(targetCode);
                }
                FileLogger.logInfo("RTASRModelImplIf", "lang = " + lang + " tranLanguage = " + tranLang + " isEnableVoiceSeparation = " + rTASRModelImpl.recordLive);
                int start2 = rTASRModelImpl.rtasr.start(text);
                LogUtil.logWithCode(start2, "mRTASR.start ret:", "RTASRModelImplIf");
                if (start2 == 0) {
                    rTASRModelImpl.startTime = System.currentTimeMillis();
                    rTASRModelImpl.scheduleTimer();
                    Context context2 = rTASRModelImpl.context;
                    // Same audio source choice as the AST branch, using recordMode, finishing,
                    // serviceConnection, cacheFlag and recordService in place of the
                    // RtasrRecordModel fields.
                    if (rTASRModelImpl.recordMode && !rTASRModelImpl.finishing) {
                        Intent intent3 = new Intent(context2, DeviceRecordLiveService.class);
                        context2.startService(intent3);
                    } else if (!rTASRModelImpl.recordMode) {
                        Intent intent4 = new Intent(context2, AudioRecordService.class);
                        context2.startService(intent4);
                        context2.bindService(intent4, rTASRModelImpl.serviceConnection, 1);
                        if (rTASRModelImpl.cacheFlag) {
                            AudioRecordService audioRecordService = rTASRModelImpl.recordService;
                            if (audioRecordService != null) {
                                audioRecordService.startRecording();
                            }
                        }
                    }
                    if (rTASRModelImpl.recordMode) {
                        rTASRModelImpl.initPcmOutputStream();
                        return;
                    }
                    return;
                }
                rTASRModelImpl.running = false;
                // Here the ErrorMsg code is the engine's actual return value.
                ErrorMsg errorMsg2 = new ErrorMsg("RTASRModelImplIf", start2, LogUtil.appendValue(start2, "run error:"));
                ResultCallback3 resultCallback32 = rTASRModelImpl.errorListener;
                if (resultCallback32 != null) {
                    resultCallback32.onResult(errorMsg2);
                    return;
                }
                return;
            default:
                RTASRModelImplIfAll rTASRModelImplIfAll = (RTASRModelImplIfAll) owner;
                AppConfig appConfig3 = AppStateHolder.state;
                boolean isEqualsNullable = AppUtils.equalsNullable(lang, "cn_uyghur");
                // Uyghur and Tibetan go through RTASR, other languages use the default recognition
                if (isEqualsNullable || AppUtils.equalsNullable(lang, "cn_tibetan") || AppUtils.equalsNullable(tranLang, "cn_uyghur") || AppUtils.equalsNullable(tranLang, "cn_tibetan")) {
                    // The session id is read once and passed to the callback, so a later
                    // reassignment on the owner does not change what this callback was given.
                    String sessionId = rTASRModelImplIfAll.sessionId;
                    // asrStarted is set before start and stays true even when start fails below.
                    rTASRModelImplIfAll.asrStarted = true;
                    String key5 = KeyManagerHolder.keyManager.getKey(appConfig3.isCloudMode() ? "ifly_rtasr_key_oversea" : "ifly_rtasr_key");
                    rTASRModelImplIfAll.rtasr = new RTASR(key5);
                    rTASRModelImplIfAll.rtasr.registerCallbacks(new RtAsrCallback(rTASRModelImplIfAll, text, sessionId, lang, tranLang));
                    // This branch applies no traditional Chinese mapping and no role type; lang
                    // and tranLang reach the engine unchanged.
                    rTASRModelImplIfAll.rtasr.lang(lang);
                    rTASRModelImplIfAll.rtasr.transType("normal");
                    rTASRModelImplIfAll.rtasr.vadMdn(2);
                    if (translate) {
                        rTASRModelImplIfAll.rtasr.transStrategy(2);
                        rTASRModelImplIfAll.rtasr.targetLang(tranLang);
                    }
                    int start3 = rTASRModelImplIfAll.rtasr.start(text);
                    LogUtil.logWithCode(start3, "rtasr.start ret:", "RTASRModelImplIfAll");
                    if (start3 == 0) {
                        rTASRModelImplIfAll.startTime = System.currentTimeMillis();
                        rTASRModelImplIfAll.startScheduler();
                        rTASRModelImplIfAll.startAudioService();
                        return;
                    }
                    rTASRModelImplIfAll.running = false;
                    ErrorMsg errorMsg3 = new ErrorMsg("RTASRModelImplIfAll", 1, LogUtil.appendValue(start3, "run error:"));
                    ResultCallback3 resultCallback33 = rTASRModelImplIfAll.errorListener;
                    if (resultCallback33 != null) {
                        resultCallback33.onResult(errorMsg3);
                        return;
                    }
                    return;
                }
                // Every other language pair goes to startRecognition with sessionId first, then
                // text, lang and tranLang. running, asrStarted and the RTASR engine are left
                // untouched.
                rTASRModelImplIfAll.startRecognition(rTASRModelImplIfAll.sessionId, text, lang, tranLang);
                return;
        }
    }
}
