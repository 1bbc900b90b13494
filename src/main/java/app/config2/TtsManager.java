/*
 * Turns text into speech requests. playTts cleans the text, picks a voice for the language and
 * selects an engine from AppConfig's mode flags. It then hands a TTSRequest to the engine to play
 * at once or to queue. Engine events come back through TtsModelCallback, which feeds audio into
 * audioTrack, flips isPlaying and fans start and end out to the listeners. The engine choice is
 * rechecked on every play, so mode changes apply from the next request.
 */
package app.config2;

import app.task.SendTask;
import android.text.TextUtils;

import com.selviro.ai.data.TTSRequest;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.media.LanguageConstant;
import app.log2.LogUtil;
import app.speech2.DefaultConfig;
import app.speech2.TtsEngine;
import app.speech2.TtsModelImpl;
import app.speech2.TtsModelImpl2;
import app.speech2.TtsModelImpl3;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.AudioTrackPlayer;
import app.util3.FileLogger;

public final class TtsManager {

    public volatile TtsEngine ttsEngine;

    public final AudioTrackPlayer audioTrack = new AudioTrackPlayer();

    /**
     * Concurrent key set, so notifications can iterate while other threads add or remove
     * listeners.
     */
    public final ConcurrentHashMap.KeySetView listeners;

    public final ConcurrentHashMap tagListeners;

    /**
     * Set by TtsModelCallback as playback starts and ends, and cleared by stopTts. playTts's
     * duplicate check and queueTts read it.
     */
    public volatile boolean isPlaying;

    /**
     * Together with lastLanguage, identifies the last request for the duplicate check; stopTts
     * clears both.
     */
    public String lastText;

    public String lastLanguage;

    public final TtsModelCallback callbackHandler;

    /** The open screen's own listener, which the screens set and clear (null) as they come and go. */
    public volatile TtsListener screenListener;

    public TtsManager() {
        listeners = ConcurrentHashMap.newKeySet();
        tagListeners = new ConcurrentHashMap<String, TtsListener>();
        callbackHandler = new TtsModelCallback(this);
    }

    public final void addListener(TtsListener ttsListener) {
        if (ttsListener != null) {
            listeners.add(ttsListener);
        }
    }

    /**
     * Target engine: speaking mode gives TtsModelImpl2; cloud mode gives TtsModelImpl when local
     * use is allowed, else DefaultConfig; otherwise TtsModelImpl3. Example: isBusy with cached
     * type 99 makes both isSpeakingMode and isCloudMode false, so TtsModelImpl3 is chosen. The
     * engine is replaced only when its class differs.
     */
    public final synchronized void selectTtsModel() {
        AppConfig config = SendTask.config;
        boolean isSpeakingMode = config.isSpeakingMode();
        boolean canUseLocal = config.canUseLocal();
        boolean isCloudMode = config.isCloudMode();
        Class clazz = ttsEngine != null ? ttsEngine.getClass() : null;
        Class targetClass = isSpeakingMode ? TtsModelImpl2.class :
                isCloudMode ? (canUseLocal ? TtsModelImpl.class : DefaultConfig.class) :
                        TtsModelImpl3.class;
        if (clazz == null || !clazz.equals(targetClass)) {
            if (ttsEngine != null) {
                ttsEngine.start();
            }
            if (isSpeakingMode) {
                ttsEngine = new TtsModelImpl2();
            } else if (isCloudMode) {
                ttsEngine = canUseLocal ? new TtsModelImpl(0) : new DefaultConfig(0);
            } else {
                ttsEngine = new TtsModelImpl3(0);
            }
            // Each new engine must report to callbackHandler, or audio and start/end events would
            // never reach this manager.
            ttsEngine.addListener(callbackHandler);
            FileLogger.logDebug("TTSManager", "useTTSModel = " + ttsEngine.getClass().getName());
        }
    }

    /**
     * Global listeners and the screen listener are notified first, then the tag's listener. The tag "TTSManager", used by
     * stopTts, also notifies every tag listener with its own tag. A listener stored under that tag
     * therefore hears it twice.
     */
    public final void notifyPlayEnd(String s) {
        LogUtil.logWithPrefix("notifyPlayEnd tag = ", s, "TTSManager");
        for (Object listener : listeners) {
            ((TtsListener) listener).onPlayEnded(s);
        }
        TtsListener screen = screenListener;
        if (screen != null) {
            screen.onPlayEnded(s);
        }
        TtsListener listener = (TtsListener) tagListeners.get(s);
        if (listener != null) {
            listener.onPlayEnded(s);
        }
        if ("TTSManager".equals(s)) {
            for (Map.Entry entry : ((Set<Map.Entry>) tagListeners.entrySet())) {
                ((TtsListener) entry.getValue()).onPlayEnded((String) entry.getKey());
            }
        }
    }

    /**
     * Empty text is only logged. While something is playing, a request with the same text and
     * language is dropped. A language without a voice falls back to the Chinese voice.
     */
    public final synchronized void playTts(int type, String tag, String text, String language, boolean isImmediate) {
        if (TextUtils.isEmpty(text)) {
            FileLogger.logError("TTSManager", "text is null");
        } else {
            if (this.isPlaying && TextUtils.equals(text, this.lastText) && TextUtils.equals(language, this.lastLanguage)) {
                FileLogger.logDebug("TTSManager", "Duplicate task detected, ignoring: " + text);
                return;
            }
            this.lastText = text;
            this.lastLanguage = language;
            String spokenMan = LanguageConstant.getLanguageSpokesman(language);
            if (TextUtils.isEmpty(spokenMan)) {
                FileLogger.logError("TTSManager", "spokenMan is null for language: " + language);
                spokenMan = LanguageConstant.getLanguageSpokesman(LanguageConstant.getChineseLanguageTag());
            }
            AudioFocusHelper.pauseMediaPlayback(AppUtils.appContext);
            FileLogger.logDebug("TTSManager", "playTTS tranStr = " + text + " spokenMan = " + spokenMan);
            audioTrack.start();
            // The engine is chosen right before the request is built, so the current config
            // decides which engine receives it.
            selectTtsModel();
            // Removes runs of '*', then [text](url) and 【text】(url) pairs in full. Example:
            // "**Hi** [doc](x)" becomes "Hi [doc](x)", then "Hi ", then "Hi" after trim.
            TTSRequest request = new TTSRequest(tag, text != null ?
                    text.replaceAll("\\*+", "").replaceAll("\\[[^\\]]*\\]\\([^)]*\\)", "")
                            .replaceAll("【[^】]*】\\([^)]*\\)", "").trim() : "", spokenMan, type);
            if (isImmediate) ttsEngine.play(request);
            else ttsEngine.submit(request);
        }
    }

    public final void playTtsImmediately(String tag, String text, String language) {
        synchronized (this) {
            playTts(SendTask.config.ttsVoiceSpeed, tag, text, language, true);
        }
    }

    /**
     * Unlike playTts, drops any request at all while something is playing, not just duplicates.
     */
    public final synchronized void queueTts(String tag, String text, String language) {
        if (isPlaying) return;
        playTts(SendTask.config.ttsVoiceSpeed, tag, text, language, false);
    }

    /**
     * Only one screen listener is held; a new call replaces the previous one, and null clears it.
     */
    public final void setListener(TtsListener ttsListener) {
        screenListener = ttsListener;
    }

    public final void setCallback(TtsListener ttsListener) {
        setListener(ttsListener);
    }

    public final void removeListener(TtsListener ttsListener) {
        if (ttsListener != null) {
            listeners.remove(ttsListener);
        }
    }

    /**
     * Clears isPlaying and the last text and language so the same text can be played again at
     * once. It then announces an end under the "TTSManager" tag before running onStopped, which
     * may be null.
     */
    public final void stopTts(Runnable onStopped) {
        if (ttsEngine != null) {
            FileLogger.logInfo("TTSManager", "stopTTS");
            ttsEngine.stop();
        }
        this.isPlaying = false;
        this.lastText = null;
        this.lastLanguage = null;
        audioTrack.stop();
        notifyPlayEnd("TTSManager");
        if (onStopped != null) {
            onStopped.run();
        }
    }

}
