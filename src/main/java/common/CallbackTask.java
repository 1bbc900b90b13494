package common;

import app.chat2.AIChatViewModel;
import com.selviro.ai.data.ASRData;
import app.speech2.AsrDataListener;

/**
 * The AI chat screen's speech input: each recognition result (kind 15) is posted to the chat view
 * model's ttsLive, which the screen's observer shows (AIChatObserver kind 3).
 */
public final class CallbackTask implements AsrDataListener {
    public final int kind;
    public final Object target;

    public CallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Posts the value, so the recognizer may call this from any thread. */
    @Override
    public void onAsrData(ASRData data) {
        ((AIChatViewModel) target).ttsLive.postValue(data);
    }
}
