/*
 * Receives realtime ASR results that carry both recognized text and its translation. For zh-Hant
 * and zh-TW it passes the text through ChineseConverter.a, then forwards each result as RTASRData
 * to the owning RealtimeRecordModel. The owner's currentData holds the latest result, so a status
 * 3 end event can mark it and send it again. A state-2 result whose text is not blank after
 * leading punctuation is trimmed is also queued for translation on owner.queue under this
 * listener's tag. Errors and the end event clear owner.running.
 */
package app.speech2;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.RTASRData;
import com.zqc.opencc.android.lib.ChineseConverter;

import app.util3.AppUtils;
import app.util3.FileLogger;

import java.util.UUID;

public final class RtAsrListener implements RTASRCallbacks {
    public final RealtimeRecordModel owner;
    public final String language;
    public final String tranLanguage;
    public final String tag;

    public RtAsrListener(RealtimeRecordModel owner, String language, String tranLanguage, String tag) {
        this.owner = owner;
        this.language = language;
        this.tranLanguage = tranLanguage;
        this.tag = tag;
    }

    @Override
    public void onBeginOfSpeech() { }
    @Override
    public void onEndOfSpeech() { }

    @Override
    public void onResult(RTASR.RtAsrResult rtAsrResult, Object usrTag) {
        String sid = rtAsrResult.getSid();
        String data = rtAsrResult.getData();
        if ("zh-Hant".equals(this.language)) data = ChineseConverter.a(AppUtils.appContext, 5, data);
        else if ("zh-TW".equals(this.language)) data = ChineseConverter.a(AppUtils.appContext, 6, data);
        String transDst = rtAsrResult.getTransResult().getDst();
        if ("zh-Hant".equals(this.tranLanguage)) transDst = ChineseConverter.a(AppUtils.appContext, 5, transDst);
        else if ("zh-TW".equals(this.tranLanguage)) transDst = ChineseConverter.a(AppUtils.appContext, 6, transDst);
        FileLogger.logDebug("RTASRModelImplIfOversea", "-----------------------------------");
        FileLogger.logDebug("RTASRModelImplIfOversea", "data:" + data);
        rtAsrResult.getRawResult();
        FileLogger.logDebug("RTASRModelImplIfOversea", "data status:" + rtAsrResult.getStatus());
        FileLogger.logDebug("RTASRModelImplIfOversea", "src:" + rtAsrResult.getTransResult().getSrc());
        FileLogger.logDebug("RTASRModelImplIfOversea", "dst:" + transDst);
        FileLogger.logDebug("RTASRModelImplIfOversea", "transstatus:" + rtAsrResult.getTransResult().getStatus());
        FileLogger.logDebug("RTASRModelImplIfOversea", "sid:" + sid);
        FileLogger.logDebug("RTASRModelImplIfOversea", "tag:" + usrTag);
        FileLogger.logDebug("RTASRModelImplIfOversea", "-----------------------------------");
        int status = rtAsrResult.getStatus();
        int transStatus = rtAsrResult.getTransResult().getStatus();
        // usrTag must be a String here. The listener's own tag is used only for the translation
        // request.
        RTASRData rtasrData = new RTASRData((String)usrTag, sid, status, this.language, data, transStatus, this.tranLanguage, transDst);
        rtasrData.setRole(0);
        // Status 2 results get a fresh random pid. Other statuses leave pid as RTASRData sets it.
        if (status == 2) rtasrData.setPid(UUID.randomUUID().toString());
        // Status 3 does not replace currentData. The previous result is marked with state 3 and
        // sent again, so an earlier result must already have set currentData.
        if (status != 3) {
            owner.currentData = rtasrData;
            RealtimeRecordModel.notifyRTASRData(owner, rtasrData);
        } else {
            owner.currentData.setDataState(3);
            RealtimeRecordModel.notifyRTASRData(owner, owner.currentData);
            FileLogger.logInfo("RTASRModelImplIfOversea", "isEnd");
            owner.running = false;
        }
        // Checks the newly built rtasrData, even at status 3, where that object was not sent.
        if (rtasrData.getDataState() == 2) {
            String asrData = rtasrData.getData();
            // The trimmed text is what gets translated, and text that is blank after trimming is
            // skipped.
            asrData = AppUtils.trimLeadingPunct(asrData);
            if (!AppUtils.isBlank(asrData)) this.owner.queue.translateAsync(this.tag, this.language, this.tranLanguage, asrData, new RtasrTranslationCallback(this, 10, rtasrData));
        }
    }

    @Override
    public void onError(RTASR.RtAsrError rtAsrError, Object usrTag) {
        FileLogger.logDebug("RTASRModelImplIfOversea", "errorcode:" + rtAsrError.getCode());
        FileLogger.logDebug("RTASRModelImplIfOversea", "errortag:" + (String)usrTag);
        // Only clears running; currentData and any queued translation are left as they are.
        owner.running = false;
    }

    
}
