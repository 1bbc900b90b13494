/*
 * Receives recognition callbacks for the model in asrModel, logs each result and forwards its
 * status and best-matching text as ASRData to the listener held in asrModel.handle.
 */
package app.speech2;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.selviro.ai.data.ASRData;

import app.util3.FileLogger;

/**
 * 海外版本
 * */
public final class AsrCallbackOversea implements AsrCallbacks {
    public final TtsModelImpl asrModel;

    public AsrCallbackOversea(TtsModelImpl asrModel) {
        this.asrModel = asrModel;
    }

    @Override
    public void onResult(ASR.ASRResult asrResult, Object o) {
        FileLogger.logDebug("ASRModelImplIfOversea","onASRResult begin = "+asrResult.getBegin());
        FileLogger.logDebug("ASRModelImplIfOversea","onASRResult end = "+asrResult.getEnd());
        FileLogger.logDebug("ASRModelImplIfOversea","onASRResult status = "+asrResult.getStatus());
        FileLogger.logDebug("ASRModelImplIfOversea","onASRResult bestMatchText = "+asrResult.getBestMatchText());
        FileLogger.logDebug("ASRModelImplIfOversea","onASRResult tag = "+o);

        // Every result is forwarded, partial ones included; with a null listener it is skipped.
        ASRData asrData = new ASRData(asrResult.getStatus(), asrResult.getBestMatchText());
        AsrDataListener listener = (AsrDataListener) asrModel.handle;
        if (listener != null) listener.onAsrData(asrData);

        // Status 2 ends the session the same way an error does: playing is cleared and finish()
        // runs.
        if(asrResult.getStatus() == 2){
            asrModel.playing = false;
            asrModel.finish();
        }
    }

    @Override
    public void onError(ASR.ASRError asrError, Object o) {
        FileLogger.logDebug("ASRModelImplIfOversea", "ASR.ASRError error " + asrError.getCode());
        // An error ends the session without forwarding any data to the listener.
        asrModel.playing = false;
        asrModel.finish();
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onRecordVolume(double v, int i) {
    }
}
