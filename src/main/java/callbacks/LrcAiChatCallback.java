/*
 * Holds one key and serves two roles. As a callback handler it reports a lyric-read stop for the
 * key to each observer it is given. As a success listener it queues the key for text-to-speech
 * with the language code it receives, using a tag chosen by mode.
 */
package callbacks;

import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.callback.LrcReadObserverCbManager;
import com.jieli.filebrowse.interfaces.lrc.LrcReadObserver;

import listeners.OnSuccessListener;

import app.config2.TtsManagerHolder;

import app.log.LogUtil;

public final class LrcAiChatCallback implements CbBasicHelper.ICallbackHandler, OnSuccessListener {
    public final int mode;
    public final String key;

    public LrcAiChatCallback(String key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override // com.jieli.bluetooth.tool.callback.CbBasicHelper.ICallbackHandler
    public void onCallback(Object obj) {
        // Mode is not read here. The argument must be a LrcReadObserver, or the cast throws
        // ClassCastException.
        LrcReadObserverCbManager.notifyLrcReadStop(this.key, (LrcReadObserver) obj);
    }

    @Override
    public void onSuccess(Object obj) {
        int mode = this.mode;
        // The success result must be a String language code, or this cast throws.
        String langCode = (String) obj;
        // Mode 1 queues under the IfApi tag with no logging. Every other mode logs the detected
        // code first, then queues under the Ms tag.
        switch (mode) {
            case 1:
                TtsManagerHolder.ttsManager.queueTts("AIChatCallModelImplIfApi", this.key, langCode);
                return;
            default:
                LogUtil.log("identified lang code: ", langCode, "AIChatCallModelImplMs");
                TtsManagerHolder.ttsManager.queueTts("AIChatCallModelImplMs", this.key, langCode);
                return;
        }
    }
}
