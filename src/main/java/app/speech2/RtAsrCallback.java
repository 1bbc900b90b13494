/*
 * Turns real-time ASR callbacks for one session into RTASRData that carries the fixed source and
 * target languages and tags. Only finished results go on to the owner's notifyResult. A finished
 * recognition gets a new random pid and becomes the owner's lastData, and a finished translation
 * reuses that pid so it can be paired with its sentence. An error clears the owner's running flag
 * and stops it.
 */
package app.speech2;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.RTASRData;

import java.util.UUID;

import app.util3.FileLogger;

public final class RtAsrCallback implements RTASRCallbacks {
    public final RTASRModelImplIfAll owner;
    public final String srcLang;
    public final String outLang;
    public final String tag;
    public final String sessionTag;

    public RtAsrCallback(
            RTASRModelImplIfAll owner,
            String srcLang,
            String outLang,
            String tag,
            String sessionTag) {
        this.owner = owner;
        this.srcLang = srcLang;
        this.outLang = outLang;
        this.tag = tag;
        this.sessionTag = sessionTag;
    }

    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(RTASR.RtAsrError rtAsrError, Object obj) {
        FileLogger.logDebug("RTASRModelImplIfAll", "errorcode:" + rtAsrError.getCode());
        FileLogger.logDebug("RTASRModelImplIfAll", "errortag:" + ((String) obj));
        owner.running = false;
        owner.stop();
    }

    @Override
    public final void onResult(RTASR.RtAsrResult rtAsrResult, Object obj) {
        String sid = rtAsrResult.getSid();
        String data = rtAsrResult.getData();
        String dst = rtAsrResult.getTransResult().getDst();
        FileLogger.logDebug("RTASRModelImplIfAll", "-----------------------------------");
        FileLogger.logDebug("RTASRModelImplIfAll", "data:" + data);
        FileLogger.logDebug("RTASRModelImplIfAll", "data status:" + rtAsrResult.getStatus());
        FileLogger.logDebug("RTASRModelImplIfAll", "src:" + rtAsrResult.getTransResult().getSrc());
        FileLogger.logDebug("RTASRModelImplIfAll", "dst:" + dst);
        FileLogger.logDebug("RTASRModelImplIfAll", "transstatus:" + rtAsrResult.getTransResult().getStatus());
        FileLogger.logDebug("RTASRModelImplIfAll", "sid:" + sid);
        FileLogger.logDebug("RTASRModelImplIfAll", "tag:" + obj);
        FileLogger.logDebug("RTASRModelImplIfAll", "-----------------------------------");
        int status = rtAsrResult.getStatus();
        int transStatus = rtAsrResult.getTransResult().getStatus();
        RTASRData asrData = new RTASRData(srcLang, outLang, status, tag, data, transStatus, sessionTag, dst);
        // Status 2 marks a finished recognition; intermediate results are logged above but not
        // forwarded.
        if (status == 2) {
            asrData.setPid(UUID.randomUUID().toString());
            this.owner.lastData = asrData;
            this.owner.notifyResult(asrData);
        }
        // A finished translation arriving before any finished recognition is dropped. When one
        // result has both statuses equal to 2, it is notified twice with the same pid: a new pid P
        // is set and lastData becomes this object, then P is set again from it.
        if (transStatus == 2 && this.owner.lastData != null) {
            asrData.setPid(this.owner.lastData.getPid());
            this.owner.notifyResult(asrData);
        }
    }
}
