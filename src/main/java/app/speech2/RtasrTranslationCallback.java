package app.speech2;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

/**
 * Attaches the translation of one final sentence to its RTASRData and notifies the owning
 * transcription model again. Kind 6 is an AST record model, 7 an iFlytek RTASR model (through its
 * result listener), 10 a real-time record model (through its listener), 11 a Microsoft RTASR
 * model. A null result (a failed translation) changes nothing.
 */
public final class RtasrTranslationCallback implements TranslateListener, ResultCallback4 {
    public final Object owner;
    public final int kind;
    public final RTASRData data;

    public RtasrTranslationCallback(Object owner, int kind, RTASRData data) {
        this.owner = owner;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void onResult(Object result) {
        TranslateData translated = (TranslateData) result;
        if (translated == null) {
            return;
        }
        // The same object is changed in place, so any holder of the earlier notification sees
        // the translation too.
        data.setDataState(0);
        data.setTranState(2);
        data.setTransData(translated.getOutText());
        switch (kind) {
            case 6:
                ((RtasrRecordModel) owner).notifyResult(data);
                return;
            case 7:
                RTASRModelImpl.notifyResult(((RtasrResultListener) owner).owner, data);
                return;
            case 10:
                RealtimeRecordModel.notifyRTASRData(((RtAsrListener) owner).owner, data);
                return;
            default:
                ((RtasrModelImpl2) owner).notifyResult(data);
                return;
        }
    }
}
