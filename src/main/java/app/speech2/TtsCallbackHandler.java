/*
 * Handles OnlineTTS callbacks for one synthesis on behalf of TtsModelImpl3. Each audio chunk goes
 * to every registered TtsModelCallback while the owner's lock is held. After the final chunk, a
 * kind-9 RecognitionTask is scheduled one second later. An error stops the engine, reports play
 * end for the session tag, clears busy and then calls playNext.
 */
package app.speech2;

import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.iflytek.sparkchain.core.tts.TTSCallbacks;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.config2.TtsModelCallback;
import app.util3.FileLogger;

public final class TtsCallbackHandler implements TTSCallbacks {
    public final OnlineTTS engine;
    public final String sessionTag;
    public final TtsModelImpl3 owner;

    public TtsCallbackHandler(TtsModelImpl3 ttsModelImpl3, OnlineTTS onlineTTS, String str) {
        this.owner = ttsModelImpl3;
        this.engine = onlineTTS;
        this.sessionTag = str;
    }

    @Override // com.iflytek.sparkchain.core.tts.TTSCallbacks
    public final void onError(TTS.TTSError tTSError, Object obj) {
        this.engine.stop();
        this.owner.notifyPlayEnd(this.sessionTag);
        FileLogger.logDebug("TTSModelImpl", "TTS.TTSError error " + tTSError.getCode());
        this.owner.busy = false;
        this.owner.playNext();
    }

    @Override // com.iflytek.sparkchain.core.tts.TTSCallbacks
    public final void onResult(TTS.TTSResult tTSResult, Object obj) {
        // The chunk tag comes from the request context, while onError uses the tag given to the
        // constructor.
        String str = (String) obj;
        byte[] data = tTSResult.getData();
        synchronized (this.owner) {
            // The owner's listeners field must be a CopyOnWriteArraySet, or this cast throws
            // ClassCastException.
            Iterator<TtsModelCallback> iterator = ((CopyOnWriteArraySet<TtsModelCallback>) this.owner.listeners).iterator();
            while (iterator.hasNext()) {
                iterator.next().feedAudioData(str, data);
            }
        }
        // status 2 marks the last chunk of the synthesis
        if (tTSResult.getStatus() == 2 && this.owner.scheduler != null && !((ScheduledExecutorService) this.owner.scheduler).isShutdown()) {
            ((ScheduledExecutorService) this.owner.scheduler).schedule(new RecognitionTask(9, this, this.engine, str), 1L, TimeUnit.SECONDS);
        }
    }
}
