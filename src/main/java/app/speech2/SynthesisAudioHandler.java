/*
 * Forwards each chunk of synthesized audio from a speech-synthesis event, with this handler's tag,
 * to every callback registered on TtsModelImpl2. Empty or missing audio is skipped, and an
 * exception from one callback is logged without stopping delivery to the rest.
 */
package app.speech2;

import app.config2.TtsModelCallback;

import app.logging.LogUtil;

import com.microsoft.cognitiveservices.speech.SpeechSynthesisEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

public final class SynthesisAudioHandler implements EventHandler {
    public final TtsModelImpl2 owner;
    public final String tag;

    public SynthesisAudioHandler(TtsModelImpl2 owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onEvent(Object eventSender, Object eventArgs) {
        SpeechSynthesisEventArgs ev = (SpeechSynthesisEventArgs) eventArgs;
        byte[] audioData = ev.getResult().getAudioData();
        if (audioData != null && audioData.length > 0) {
            // 直接遍历 ConcurrentHashMap 的 KeySet，线程安全，无需额外加锁
            for (TtsModelCallback callback : owner.callbacks) {
                try {
                    callback.feedAudioData(tag, audioData);
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("Error in onPlay callback: "),"TTSModelImplMs");
                }
            }
        }
    }
}
