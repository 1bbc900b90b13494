package app.asr;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

import app.speech2.RtAsrCallbacks;
import app.speech2.TranslateListener;

/**
 * A real-time recognition result's translation: the same RTASRData is marked translated (data
 * state 0, translation state 2, the translated text) and sent again to the recogniser's listener,
 * then closed (data state 3) when the stopped session waits for it. A null translation leaves it
 * as it was.
 */
public final class AsrCallbackTask implements TranslateListener {
    public final RtAsrCallbacks callbacks;
    public final int kind;
    public final RTASRData data;

    public AsrCallbackTask(RtAsrCallbacks callbacks, int kind, RTASRData data) {
        this.callbacks = callbacks;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void onResult(Object obj) {
        TranslateData translated = (TranslateData) obj;
        if (translated == null) {
            return;
        }
        data.setDataState(0);
        data.setTranState(2);
        data.setTransData(translated.getOutText());
        callbacks.owner.notifyResult(data);
        // The session stopped waiting for this, its last translation: it is closed now.
        if (callbacks.owner.awaitingTranslation && data == callbacks.owner.lastData) {
            callbacks.owner.awaitingTranslation = false;
            data.setTranState(0);
            data.setDataState(3);
            callbacks.owner.notifyResult(data);
        }
    }
}
